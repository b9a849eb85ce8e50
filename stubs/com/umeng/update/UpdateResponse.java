package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UpdateResponse: the details of a newer version. The
 * stand-in never finds one.
 */
public class UpdateResponse {
}
