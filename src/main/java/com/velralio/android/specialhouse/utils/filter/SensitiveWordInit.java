/*
 * Loads a word list from an app asset, one word per line, and builds it into a character trie made
 * of nested maps. initKeyWord stores the context and the isChat flag, reads the file chosen by
 * that flag into a set, and then builds the trie into mSensitiveWordMap before returning it. Each
 * node map holds child maps keyed by Character, plus an "isEnd" entry that is "1" where a word
 * ends and "0" otherwise.
 */
package com.velralio.android.specialhouse.utils.filter;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SensitiveWordInit {
    private Context mContext;
    private boolean isChat;
    private String ENCODING = "UTF-8";
    public HashMap mSensitiveWordMap;

    /**
     * Any exception is caught and only printed. If the asset cannot be opened, the set stays null
     * and building fails inside this try, so whatever mSensitiveWordMap already held is returned:
     * null on a first call.
     */
    public Map initKeyWord(Context mcontext, boolean isChat) {
        this.mContext = mcontext;
        this.isChat = isChat;
        try {
            Set<String> keyWordSet = readSensitiveWordFile();
            addSensitiveWordToHashMap(keyWordSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSensitiveWordMap;
    }

    /**
     * 将敏感词放入HashMap中，构建一个DFA算法模型：<br>
     * 中 = { isEnd = 0 国 = {<br>
     * isEnd = 1 人 = {isEnd = 0 民 = {isEnd = 1} } 男 = { isEnd = 0 人 = { isEnd =
     * 1 } } } } 五 = { isEnd = 0 星 = { isEnd = 0 红 = { isEnd = 0 旗 = { isEnd = 1
     * } } } }
     */
    private void addSensitiveWordToHashMap(Set<String> keyWordSet) {
        mSensitiveWordMap = new HashMap(keyWordSet.size());     //初始化敏感词容器，减少扩容操作
        String key = null;
        Map nowMap = null;
        Map<String, String> newWorMap = null;
        //迭代keyWordSet
        Iterator<String> iterator = keyWordSet.iterator();
        while (iterator.hasNext()) {
            key = iterator.next();    //关键字
            // Every word starts its walk from the root, so words that share a prefix share nodes.
            nowMap = mSensitiveWordMap;
            for (int i = 0; i < key.length(); i++) {
                char keyChar = key.charAt(i);       //转换成char型
                // Children are keyed by boxed Character while the flag is keyed by the String
                // "isEnd", so the two never collide in one node.
                Object wordMap = nowMap.get(keyChar);       //获取

                if (wordMap != null) {        //如果存在该key，直接赋值
                    nowMap = (Map) wordMap;
                } else {     //不存在则，则构建一个map，同时将isEnd设置为0，因为他不是最后一个
                    newWorMap = new HashMap<String, String>();
                    newWorMap.put("isEnd", "0");     //不是最后一个
                    nowMap.put(keyChar, newWorMap);
                    nowMap = newWorMap;
                }

                // A node that is already "1" is never reset to "0". For example, after adding "中国"
                // and then "中国人", the 国 node still ends a word. An empty line has length zero, so
                // it adds nothing.
                if (i == key.length() - 1) {
                    nowMap.put("isEnd", "1");    //最后一个
                }
            }
        }
    }    //读取敏感词库中的内容，将内容添加到set集合中

    private Set<String> readSensitiveWordFile() throws Exception {
        Set<String> set = null;
        AssetManager assetManager = mContext.getAssets();
        InputStreamReader read = null;
        try {
            if (isChat)
                read = new InputStreamReader(assetManager.open("sensitivewordsforchat.txt"), ENCODING);
            else
                read = new InputStreamReader(assetManager.open("sensitivewords.txt"), ENCODING);
            set = new HashSet<String>();
            BufferedReader bufferedReader = new BufferedReader(read);
            String txt = null;
            // Lines are stored as read, without trimming. The set drops duplicate lines before the
            // trie is built.
            while ((txt = bufferedReader.readLine()) != null) {  // 读取文件，将文件内容放入到set中
                set.add(txt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (read != null) {
                read.close();
            }
        }
        return set;
    }
}
