package com.velralio.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标注将被路由框架注入值的字段(PS: 不支持基本类型)
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {

    /**
     * 标记别名，您可以对同一类型标记不同的别名
     */
    String name() default "";

    /**
     * 对目标对象的描述，用于APT生成文档注释
     */
    String desc() default "none desc.";

    /**
     * 为null时是否抛出异常
     */
    boolean throwOnNull() default false;
    
    /**
     * 是否必填项
     */
    boolean required() default false;
}
