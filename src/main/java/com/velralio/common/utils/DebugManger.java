/*
 * Lazily creates one shared holder for the DebugInterface in use. getDebugInterface returns null
 * until setDebugInterface is called.
 */
package com.velralio.common.utils;

public class DebugManger {
    /**
     * volatile makes other threads see a fully built instance. The second null check inside the
     * lock stops two threads from each creating one.
     */
    private static volatile DebugManger debugManger;

    private DebugInterface debugInterface;
    private DebugManger(){};
    public static DebugManger getDebugManger(){
        if(debugManger==null){
            synchronized (DebugManger.class){
               if(debugManger==null){
                   debugManger=new DebugManger();
               }
            }
        }
        return debugManger;
    }

    public DebugInterface getDebugInterface() {
        return debugInterface;
    }

    public void setDebugInterface(DebugInterface debugInterface) {
        this.debugInterface = debugInterface;
    }
}
