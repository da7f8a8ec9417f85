// Stand-in for the Tingyun agent's method tracer: pass-through, nothing is recorded.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }
}
