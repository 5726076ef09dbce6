/*
 * An event that carries one int status, set once in the constructor and read through getStatus.
 */
package com.zennoria.training.event;

public class ExamEvent {
    private int status;

    public ExamEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
