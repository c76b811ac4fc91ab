/*
 * Names each backend the app can target as fixed constants holding a display name, a host, a port
 * and a base path; the private constructor means only the constants declared here exist.
 * LocalDataBuffer holds the one currently selected.
 */
package com.lanmetro.utils;

public class Environment {
    public static final Environment E_GLGC_SIT = new Environment("Sit", "sit.service.example", -1, "ralvalia_front/front");
    public static final Environment E_GLGC_APP = new Environment("glgc", "app.service.example", -1, "ralvalia_front/front");
    public static final Environment E_GLGC_UAT = new Environment("uat", "uat.service.example", -1, "ralvalia_front/front");
    /**
     * The only entry with an explicit port value; the others carry -1.
     */
    public static final Environment E_GLGC_60 = new Environment("60", "10.105.112.60", 8888, "ralvalia_front/front");
    public static final Environment E_GLGC_BRANCH = new Environment("guangcai", "branches.service.example", -1, "ralvalia_front/front");

    private final String name;
    private final String serviceHost;
    private final String serviceBasePath;
    private  int port;

    private Environment(final String name, final String serviceHost, int port, final String serviceBasePath) {
        this.name = name;
        this.serviceHost = serviceHost;
        this.port = port;
        this.serviceBasePath = serviceBasePath;
    }

    public String getName() {
        return name;
    }

    public String getServiceHost() {
        return serviceHost;
    }

    public int getPort() { return port; }

    public String getServiceBasePath() {
        return serviceBasePath;
    }
}
