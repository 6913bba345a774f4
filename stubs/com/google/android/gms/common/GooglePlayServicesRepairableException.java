package com.google.android.gms.common;

/** Stand-in for Play services' exception: the services need an update or repair. */
public class GooglePlayServicesRepairableException extends Exception {
}
