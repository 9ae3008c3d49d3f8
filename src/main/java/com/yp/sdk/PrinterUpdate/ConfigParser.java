/*
 * Reads a comma-separated list of key:value entries into name, version and model. Entries that do
 * not split into exactly two parts on ':' are skipped, and every overload returns 1.
 */
package com.yp.sdk.PrinterUpdate;

public class ConfigParser {
	
	public String name;
	public String version;
	public String model;
	
	public ConfigParser() {
		name = "";
		version = "";
		model = "";
	}
	
	public int parse(final String config) {
		
		final int STATUS_SUCCESS = 1;
		
		String[] configArray = config.split(",");
		
		for (String s : configArray) {
			
			String[] tokens = s.split(":");
			
			if (tokens.length == 2) {
				if (tokens[0].equals("")) {
					this.name = tokens[1];
				}
				if (tokens[0].equals("")) {
					this.version = tokens[1];
				}
				if (tokens[0].equals("")) {
					this.model = tokens[1];
				}
			}
			
		}
		
		return STATUS_SUCCESS;
	}
	
	public int parse(final byte[] data) {
		// Decodes with the platform default charset; the two-argument form uses only the first
		// length bytes.
		return this.parse(new String(data));
	}
	
	public int parse(final byte[] data, final int length) {
		return this.parse(new String(data, 0, length));
	}
}
