/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.zennoria.training.event;

public class ServiceEvent  {

}
