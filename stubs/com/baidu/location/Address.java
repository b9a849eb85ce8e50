package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's Address (the structured address of a BDLocation).
 * Only the street, which the app reads.
 */
public class Address {
    public String street;
}
