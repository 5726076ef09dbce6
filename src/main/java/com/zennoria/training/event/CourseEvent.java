package com.zennoria.training.event;

public class CourseEvent {
    private int status;

    public CourseEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
