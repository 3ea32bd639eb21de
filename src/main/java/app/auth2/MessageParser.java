/*
 * Parses a MessageType either from a ByteString or, partially, from a CodedInput, using an
 * ExtensionRegistry.
 */
package app.auth2;

public interface MessageParser<MessageType> {
	MessageType parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws ProtocolException;
	
	MessageType parsePartial(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ProtocolException;
}
