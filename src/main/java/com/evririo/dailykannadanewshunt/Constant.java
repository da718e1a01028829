/*
 * Shared keys and status codes for the local broadcast that carries fetched remote data to its
 * receivers.
 */
package com.evririo.dailykannadanewshunt;

public class Constant {
    public static final String SERVICE_RESPONSE = "response";
    public static final String STATUS = "status";
    public static final int ERROR = 0;
    public static final int SUCCESS = 1;


    public static final String REMOTE_DATA_INTENT = "com.evririo.dailykannadanewshunt.REMOTE_DATA_INTENT";
}
