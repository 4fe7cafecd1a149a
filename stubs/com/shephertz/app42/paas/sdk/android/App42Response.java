// Stand-in for the App42 PaaS SDK's App42Response: a plain answer object (the app
// only casts to it and prints it).
package com.shephertz.app42.paas.sdk.android;

public class App42Response {
}
