package com.yp.sdk.PrinterUpdate;

public class PacketBuilder {
	
	private static byte responseStatus;
	
	public static byte getResponseStatus() {
		return responseStatus;
	}
	
	public static void setResponseStatus(byte responseStatus) {
	}
	
	public static void writeInt32BE(final byte[] data, final int i, final int value) {
		data[i + 0] = (byte) (value >> 24);
		data[i + 1] = (byte) (value >> 16);
		data[i + 2] = (byte) (value >> 8);
		data[i + 3] = (byte) (value >> 0);
	}
	
	public static byte[] buildPacket(final byte cmd, byte[] payload, int payload_size) {
		
		if (payload_size > payload.length) {
			return new byte[0];
		}
		
		byte[] header = new byte[payload_size + 6];
		int headerIndex = 0;
		
		header[headerIndex++] = cmd;
		header[headerIndex++] = 0x00;
		header[headerIndex++] = 0x00;
		header[headerIndex++] = 0x00;
		header[headerIndex++] = (byte) (payload_size / 256);
		header[headerIndex++] = (byte) (payload_size % 256);
		
		// concat header and payload
		for (int i = 0; i < payload_size; i++) {
			header[headerIndex + i] = payload[i];
		}
		
		int i = 0;
		byte[] ret = new byte[header.length + 7];
		
		ret[i++] = 27;
		ret[i++] = 16;
		ret[i++] = (byte) (header.length / 256);
		ret[i++] = (byte) (header.length % 256);
		
		// message content starts at offset 6, bytes 4 and 5 stay zero
		for (int j = 0; j < header.length; j++) {
			ret[j + 6] = header[j];
		}
		
		// get checksum
		byte check_sum_value = 0;
		for ( i = 0; i < ret.length - 1; i++) {
			check_sum_value += ret[i];
		}
		
		ret[ret.length - 1] = check_sum_value;
		
		return ret;
	}
	
	public static byte[] parsePacket(final byte[] msg) {
		
		byte[] parsedMsg = null;
		int index = 0;
		
		if (msg.length < 13 || msg.length > 320) {
			return parsedMsg;
		}
		
		// check header
		if (msg[index++] != 27 || msg[index++] != 16) {
			return parsedMsg;
		}
		
		// check checksum
		byte checkSum = 0;
		for (int i = 0; i < msg.length - 1; i++) {
			checkSum += msg[i];
		}
		
		if (checkSum != msg[msg.length - 1]) {
			return parsedMsg;
		}
		
		// skip the frame length and the two reserved bytes
		index += 4;
		
		// get the total length
		int messageLength = (msg[index + 4] & 0xFF) * 256 + (msg[index + 5] & 0xFF);
		if (messageLength > 300) {
			return parsedMsg;
		}
		
		responseStatus = msg[index++];
		
		// skip the version number
		index++;
		
		// skip the pack num
		index += 2;
		
		// skip the pack length
		index += 2;
		
		// the message content must end before the checksum byte
		if (messageLength > msg.length - 1 - index) {
			return null;
		}
		
		// allocate the memory of return buffer
		parsedMsg = new byte[messageLength];
		
		for (int i = 0; i < messageLength; i++) {
			parsedMsg[i] = msg[i + index];
		}
		
		return parsedMsg;
	}
	
}
