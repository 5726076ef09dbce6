/*
 * Declares no fields or methods; an instance conveys nothing beyond its class.
 */
package com.zennoria.training.event;

public class UserInfoEvent {

}
