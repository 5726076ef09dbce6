/*
 * The constructor takes a status but stores nothing, so a receiver can tell this event apart only
 * by its type.
 */
package com.zennoria.training.event;

public class CourseEvent {
    public CourseEvent(int status) {
    }
}
