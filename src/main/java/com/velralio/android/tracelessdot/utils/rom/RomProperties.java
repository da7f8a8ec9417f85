package com.velralio.android.tracelessdot.utils.rom;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads system build properties through the getprop command.
 */
class RomProperties {

    /**
     * The property's value, or "" when it is unset or cannot be read.
     */
    public String getProperty(String key) {
        BufferedReader reader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"getprop", key});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}
