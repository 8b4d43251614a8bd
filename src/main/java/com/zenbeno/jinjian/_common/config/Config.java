/*
 * Holds the server base address that HttpEngine puts in front of every request path.
 */
package com.zenbeno.jinjian._common.config;

public interface Config {

    /*服务器地址*/
    interface  Http{
        String host = "https://app-server.example/";

    }

}
