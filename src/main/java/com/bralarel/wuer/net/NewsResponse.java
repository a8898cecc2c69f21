/*
 * Mutable result holder filled by HttpClient; requestCode is always set, while success and msg
 * come only from a parsed reply.
 */
package com.bralarel.wuer.net;

/**
 * What HttpClient hands to a NoticeListener. data is a JSON object for configuration and sign-in, a
 * List of NewsBean for news lists. On a failure errorCode carries the request's loadType.
 */
public class NewsResponse {
    public int requestCode;
    public boolean success;
    public Object data;
    public String msg;
    public int errorCode;
}
