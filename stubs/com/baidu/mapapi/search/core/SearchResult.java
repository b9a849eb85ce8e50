package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu Map SDK's SearchResult: the base of every search answer.
 */
public class SearchResult {

    public enum ERRORNO {
        /**
         * Only two of the SDK's many error codes.
         */
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
