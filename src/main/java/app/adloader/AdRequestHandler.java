package app.adloader;

import beans.FactoryInfo;
import beans.LoadSpecific;

/**
 * Carries one loaded ad plus its request context. kind records the constructor used: 0
 * FactoryInfo, 1 w5.b_2, 2 s5.a_2, 3 l5.a_2. Because loader is an Object, readers must cast it by
 * kind.
 */
public final class AdRequestHandler implements w5.b_2.c_2, j5.m_2 {
    public final LoadSpecific adUnit;
    public final int kind;
    public final ToolHost host;
    public final Object loader;
    public final String requestId;
    public final String sessionId;
    public final Screen toolFactory;

    public AdRequestHandler(ToolHost host, l5.a_2 loader, LoadSpecific adUnit, Screen toolFactory, String requestId, String sessionId) {
        this.kind = 3;
        this.loader = loader;
        this.host = host;
        this.adUnit = adUnit;
        this.toolFactory = toolFactory;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }

    public AdRequestHandler(ToolHost host, s5.a_2 loader, LoadSpecific adUnit, Screen toolFactory, String requestId, String sessionId) {
        this.kind = 2;
        this.loader = loader;
        this.host = host;
        this.adUnit = adUnit;
        this.toolFactory = toolFactory;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }

    public AdRequestHandler(ToolHost host, w5.b_2 loader, LoadSpecific adUnit, Screen toolFactory, String requestId, String sessionId) {
        this.kind = 1;
        this.host = host;
        this.adUnit = adUnit;
        this.loader = loader;
        this.toolFactory = toolFactory;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }

    public AdRequestHandler(FactoryInfo loader, Screen toolFactory, ToolHost host, LoadSpecific adUnit, String requestId, String sessionId) {
        this.kind = 0;
        this.host = host;
        this.loader = loader;
        this.adUnit = adUnit;
        this.toolFactory = toolFactory;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }
}
