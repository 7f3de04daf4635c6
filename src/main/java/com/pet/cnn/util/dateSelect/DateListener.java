/*
 * Callback that receives the future picker's chosen moment as a Date.
 */
package com.pet.cnn.util.dateSelect;

import java.util.Date;

/**
 * Receives the date (and time) picked in a DateSelectUtil future picker.
 */
public interface DateListener {
    void complete(Date date);
}
