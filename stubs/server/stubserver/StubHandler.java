package stubserver;

/**
 * One API area of the backend stand-in. Each class in package stubserver.handlers that implements
 * this (with a no-argument constructor) is found at start and adds its routes.
 */
public interface StubHandler {

    void routes(Routes routes);
}
