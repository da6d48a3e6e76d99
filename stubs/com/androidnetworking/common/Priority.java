/*
 * Stand-in for the Fast Android Networking library: request priorities. The replacement runs each
 * request on its own thread, so the priority is only kept.
 */
package com.androidnetworking.common;

public enum Priority {
    LOW
}
