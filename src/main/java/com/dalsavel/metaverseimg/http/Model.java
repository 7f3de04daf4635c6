/*
 * Holds two public string fields, ak and ct, and prints both in toString.
 */
package com.dalsavel.metaverseimg.http;

public class Model {
    public String ak;
    public String ct;

    @Override
    public String toString() {
        return "Model{" +
                "ak='" + ak + '\'' +
                ", ct='" + ct + '\'' +
                '}';
    }
}
