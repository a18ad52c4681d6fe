/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.obvelia.medical.obvelia.network;

public class NetworkChangeReceiver
{

}
