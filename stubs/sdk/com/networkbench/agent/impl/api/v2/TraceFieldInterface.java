// Stand-in for the Tingyun agent's marker interface of traced screens; it carries no members.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
