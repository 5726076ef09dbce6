/*
 * Holds a position index together with a learn flag. The constructor sets both, and each has a
 * getter and a setter for later changes.
 */
package com.zennoria.training.event;

public class OutLineEvent {
    private int position;
    private boolean isLearn;

    public OutLineEvent(int position, boolean isLearn) {
        this.position = position;
        this.isLearn = isLearn;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLearn() {
        return isLearn;
    }

    public void setLearn(boolean learn) {
        isLearn = learn;
    }
}
