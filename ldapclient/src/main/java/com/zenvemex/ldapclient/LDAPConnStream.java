package com.zenvemex.ldapclient;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldapclient.ber.BERByteArray;
import com.zenvemex.ldapclient.ber.BERInteger;
import com.zenvemex.ldapclient.ber.BERSequence;
import com.zenvemex.ldapclient.operation.LDAPRequestOperation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One socket per stream, with a daemon-less reader thread started in the constructor that parses
 * framed BER messages and hands each one to its registered listeners, until the server closes the
 * connection or disconnect closes it.
 */
class LDAPConnStream extends Thread {
	
	private transient InputStream serverInputStream;
	private transient OutputStream serverOutputStream;

	private transient Hashtable currentRequests;

	private transient Vector registeredConnections;

	/**
	 * Starts at 0, so the first request gets message id 1.
	 */
	private transient int currentMessageId = 0;

	private static final int MAX_MESSAGE_ID = Integer.MAX_VALUE;

	// --------------- constructor ---------------

	LDAPConnStream(String host, int portNumber) throws LDAPException {
		super();

		currentRequests = new Hashtable();
		registeredConnections = new Vector();
		
		Socket tmpSocket = null;
		try {
			tmpSocket = new Socket(host, portNumber);
		} catch(Exception e) {
			throw new LDAPException("failed to connect to server " + host, 83);
		}

		try {
			serverInputStream = new BufferedInputStream(tmpSocket.getInputStream());
			serverOutputStream = new BufferedOutputStream(tmpSocket.getOutputStream());
		} catch (Exception e) {
			throw new LDAPException("failed to connect to server " + host, 83);
		}

		// Starts run() only once both buffered streams exist.
		this.start();
	}

	
	private transient boolean isDisconnected = false;

	// ---------------- access methods ----------------

	synchronized int sendRequest(LDAPRequestOperation op) throws LDAPException {
		int messageID = -1;
		byte[] sendBuffer = null;
		
		if (serverOutputStream == null) {
			throw new LDAPException("not connected to a server", 80);
		}

		messageID = allocateId();

		try {
			BERSequence message = new BERSequence();
			message.beginSequence();
			message.addElement(new BERInteger(messageID));
			message.addElement(new BERByteArray(op.getBERElement()));
			message.endSequence();
			sendBuffer = message.getBERElement();
		}catch(Exception e) {
			throw new LDAPException("Encoding error");
		}

		try {
			serverOutputStream.write(sendBuffer, 0, sendBuffer.length);
			serverOutputStream.flush();
		} catch (IOException e) {
			messageID = -1;
			throw new LDAPException("error writing request", 80);
		}

		// assign the id to the specified operation
		currentRequests.put(op, new Integer(messageID));
		return messageID;
	}

	// ----------------- event handling methods ---------------------

	synchronized void addResponseListener(LDAPResponseListener listener) {
		if (!registeredConnections.contains(listener)) {
			registeredConnections.addElement(listener);
		}
	}

	synchronized void removeResponseListener(LDAPResponseListener listener) {
		registeredConnections.removeElement(listener);
	}

	// closes the socket, which ends the reader thread; requests sent after it fail
	void disconnect() {
		isDisconnected = true;
		try {
			serverInputStream.close();
		} catch (IOException e) {
		}
	}
	
	// ----------------- internal methods --------------------

	// allocate the next message id
	private synchronized int allocateId() {
		// Wraps to 0 after Integer.MAX_VALUE - 1, e.g. 2147483646 + 1 becomes 0.
		currentMessageId = (currentMessageId + 1) % MAX_MESSAGE_ID;
		return currentMessageId;
	}

	// ---------------- the main thread run ------------------

	public void run() {
		LDAPResponseListener listener;
		
		while (!isDisconnected) {
			try {
				int lengthOfContents = 0;
				int tag;
				byte length;

				// Blocks in read until the server sends; -1 is the end of the stream, when the
				// server has closed the connection.
				tag = serverInputStream.read();

				//________________ Waiting for the start tag (0x30, SEQUENCE)
				while (tag != 0x30) {
					if (tag < 0) {
						throw new EOFException();
					}
					tag = serverInputStream.read();
				}
				
				// detecting the length of contents
				length = (byte) serverInputStream.read();
				
				// if the length is in long form
				if( (length & 0x80) != 0) { // if the MSB is 1
					// determine the length of the length
					int numberOfByteLength = length & 0x7f;
					// At most 4 length bytes fit an int; e.g. 0x82 0x01 0x00 gives a length of
					// 256.
					if (numberOfByteLength > 4) {
						throw new IOException("invalid message length");
					}
					// One extra leading zero byte keeps BigInteger from reading a high first byte
					// as negative.
					byte[] byteArray = new byte[numberOfByteLength+1];
					// zero-filled so the leading byte keeps the value positive
					for(int i=0; i < byteArray.length; i++) {
						byteArray[i] = 0;
					}
					new DataInputStream(serverInputStream).readFully(byteArray, 1, numberOfByteLength);
					lengthOfContents = (new BigInteger(byteArray)).intValue();
					if (lengthOfContents < 0) {
						throw new IOException("invalid message length");
					}
				} else {
					lengthOfContents = length & 0x7f;
				}

				// reading the contents of the message
				ByteArrayOutputStream contents = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				int remaining = lengthOfContents;
				// Stops early at end of stream, so a truncated message is delivered shorter than
				// its declared length.
				while (remaining > 0) {
					int readBytes = serverInputStream.read(chunk, 0, Math.min(chunk.length, remaining));
					if (readBytes < 0) {
						break;
					}
					contents.write(chunk, 0, readBytes);
					remaining -= readBytes;
				}
				byte[] bytesOfContents = contents.toByteArray();
				
				// postResponse, to a copy of the listeners, since another thread may remove one
				Vector listeners = (Vector) registeredConnections.clone();
				for (int i = 0; i < listeners.size(); i++) {
					boolean ignore = false;
					listener = (LDAPResponseListener) listeners
							.elementAt(i);
					try {
						listener.postResponse(bytesOfContents, ignore);
					} catch (ArrayIndexOutOfBoundsException e) {
						ignore = true;
						listener.postResponse(bytesOfContents, ignore);
					}
				}
				
			} catch (IOException e) {
				// The server closed or reset the connection, or disconnect closed it: the socket
				// is closed and the thread ends.
				disconnect();
			} catch (java.lang.OutOfMemoryError oome) {
			}
		}
	}
}
