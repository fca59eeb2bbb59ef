package com.mitezo.link.ble.core;

/**
 * Object that is able to output its data as a byte array.
 */
public interface BufferSerializable {
	/**
	 * Returns the byte representation of the current object.
	 *
	 * @return a byte array containing the data
	 */
	byte[] getBuffer();
}
