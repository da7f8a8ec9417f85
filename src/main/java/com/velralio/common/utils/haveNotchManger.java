/*
 * Lazily creates one shared holder for a notch flag. The accessor keeps the name getDebugManger,
 * with double-checked locking guarded by volatile.
 */
package com.velralio.common.utils;

public class haveNotchManger {
    private static volatile haveNotchManger mhaveNotchManger;
    /**
     * Defaults to false until setHaveNotch is called. The field is not volatile.
     */
    private boolean isHaveNotch;

    private haveNotchManger(){};
    public static haveNotchManger getDebugManger(){
        if(mhaveNotchManger==null){
            synchronized (haveNotchManger.class){
               if(mhaveNotchManger==null){
                   mhaveNotchManger=new haveNotchManger();
               }
            }
        }
        return mhaveNotchManger;
    }

    public boolean isHaveNotch() {
        return isHaveNotch;
    }

    public void setHaveNotch(boolean haveNotch) {
        isHaveNotch = haveNotch;
    }
}
