// The start of the program (the README's start command): runs StartScreens, which starts the backend
// stand-in and the app's launcher screen under Robolectric and prints what the first screens show.
package com.evvivo.kahe.backend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreens.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
