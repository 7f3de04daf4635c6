/*
 * Callback that receives the plain picker's chosen day as text.
 */
package com.pet.cnn.util.dateSelect;

/**
 * Receives the date picked in a DateSelectUtil picker, formatted as yyyy-MM-dd.
 */
public interface DateInterface {
    void complete(String date);
}
