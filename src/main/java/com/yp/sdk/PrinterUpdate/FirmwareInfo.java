/*
 * Holds a firmware image's metadata and, after loadData, its bytes split into 256-byte chunks with
 * an additive checksum. The setters change single fields without touching the chunks or
 * recomputing the other fields.
 */
package com.yp.sdk.PrinterUpdate;

// Firmware infomation
public class FirmwareInfo {
	
	private String version;
	private int address;
	private int endAddress;
	private int length;
	private int checksum;
	private byte type;
	private String name;
	private String description;
	private int chunkCount;
	private byte[][] chunks;
	
	public FirmwareInfo() {
		endAddress = 0;
		address = 0;
		length = 0;
		checksum = 0;
		type = 0;
		name = "";
		version = "";
		description = "";
		chunkCount = 0;
		chunks = null;
	}
	
	public int getAddress() {
		return address;
	}
	
	public int loadData(final int address, final byte[] data) {
		
		this.address = address;
		this.length = data.length;
		// The end address is exclusive: address 0x1000 with 600 bytes gives 0x1258.
		endAddress = this.address + length;
		// Rounds up: 600 bytes give 3 chunks of 256, 256 and 88. Empty data gives 0 chunks, and
		// the later chunks[chunkCount - 1] then throws ArrayIndexOutOfBoundsException.
		chunkCount = length % 256 != 0 ? (length / 256 + 1) : length / 256;
		
		// overflow naturally
		checksum = 0;
		for (int i = 0; i < length; i++) {
			// Adds each byte as an unsigned value from 0 to 255; the int sum wraps silently on
			// overflow.
			checksum += data[i] < 0 ? data[i] + 256 : data[i];
		}
		
		chunks = new byte[chunkCount][];
		
		for (int i = 0; i < chunkCount - 1; i++) {
			chunks[i] = new byte[256];
			for (int j = 0; j < 256; j++) {
				chunks[i][j] = data[i * 256 + j];
			}
		}
		
		// A length that is an exact multiple of 256 makes the last chunk full size; otherwise it
		// holds only length % 256 bytes.
		if (length % 256 == 0) {
			chunks[chunkCount - 1] = new byte[256];
			for (int j = 0; j < 256; j++) {
				chunks[chunkCount - 1][j] = data[(chunkCount - 1) * 256 + j];
			}
		} else {
			chunks[chunkCount - 1] = new byte[length % 256];
			for (int j = 0; j < length % 256; j++) {
				chunks[chunkCount - 1][j] = data[(chunkCount - 1) * 256 + j];
			}
		}
		
		return 0;
	}
	
	public void setType(final byte type) {
		this.type = type;
	}
	
	public void setAddress(final int address) {
		this.address = address;
	}
	
	public void setName(final String name) {
		this.name = name;
	}
	
	public int getEndAddress() {
		return endAddress;
	}
	
	public void setEndAddress(final int endAddress) {
		this.endAddress = endAddress;
	}
	
	public void setVersion(final String version) {
		this.version = version;
	}
	
	public int getLength() {
		return length;
	}
	
	public void setLength(final int length) {
		this.length = length;
	}
	
	public void setDescription(final String description) {
		this.description = description;
	}
	
	public int getChecksum() {
		return checksum;
	}
	
	public void setChecksum(final int checksum) {
		this.checksum = checksum;
	}
	
	public byte getType() {
		return type;
	}
	
	/**
	 * Changes only the count; chunks and getChunk are unaffected.
	 */
	public void setChunkCount(final int chunkCount) {
		this.chunkCount = chunkCount;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Before loadData, chunks is null, so this throws NullPointerException.
	 */
	public byte[] getChunk(int index) {
		return chunks[index];
	}
	
	public String getVersion() {
		return version;
	}
	
	public String getDescription() {
		return description;
	}
	
	public int getChunkCount() {
		return chunkCount;
	}
	
}
