/*
 * Adds checked and bulk reads on top of DataReader. The expect methods read one value and throw
 * IOException when it does not match, and readIntArray and skipInt are the helpers ChunkParser
 * reads chunks with.
 */
package com.bytedance.pangle.res.binary;

import com.strings.codec.core.StringDecoder;

import java.io.IOException;

import app.util.strings.codec.table.LiteralDecoder;

public class TypedDataReader extends DataReader {
	public TypedDataReader(BufferedInput input) {
		super(input);
	}

	/**
	 * An int equal to checkLater or below value is skipped by reading the next one with -1 as the
	 * marker; the first int at or above value must equal it. E.g. expectInt(8, 0) returns on 0, 3,
	 * 8 and throws on 0, 9.
	 */
	public void expectInt(int value, int checkLater) throws IOException {
		int readValue = readInt();
		if (readValue != checkLater && readValue >= value) {
			if (readValue != value) {
				throw new IOException(String.format(StringDecoder.decode(new byte[]{},141), value, readValue));
			} else {
				return;
			}
		} else {
			expectInt(value, -1);
		}
	}

	@Override
	public final int skipBytes(int nbytes) throws IOException {
		int skippedTotal;
		int skipped;
		for(skippedTotal = 0; skippedTotal < nbytes; skippedTotal += skipped) {
			skipped = super.skipBytes(nbytes - skippedTotal);
			if (skipped <= 0) {
				break;
			}
		}
		return skippedTotal;
	}

	/**
	 * Reads length ints in stream order; a negative length throws NegativeArraySizeException
	 * before anything is read.
	 */
	public int[] readIntArray(int length) throws IOException {
		int[] array = new int[length];
		for(int i = 0; i < length; i++) {
			array[i] = readInt();
		}
		return array;
	}

	public void skipInt() throws IOException {
		skipBytes(4);
	}

	public void expectEither(int value1, int value2) throws IOException {
		int readValue = readInt();
		if (readValue != value1 && readValue != value2) {
			throw new IOException(String.format(StringDecoder.decode(new byte[]{},217),value1,value2,readValue));
		}
	}

	public void expectShort(short value) throws IOException {
		short readValue = readShort();
		if (readValue != value) {
			throw new IOException(String.format(LiteralDecoder.decode(new byte[]{},141),value,readValue));
		}
	}

	public void expectByte(byte value) throws IOException {
		byte readValue = readByte();
		if (readValue != value) {
			throw new IOException(String.format(LiteralDecoder.decode(new byte[]{},39),value,readValue));
		}
	}

}
