/*
 * An event that carries one int status, fixed at construction and read through getStatus.
 */
package com.zennoria.training.event;

public class LearningEvent {
    private int status;

    public LearningEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
