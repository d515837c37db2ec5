// Stand-in for Cisco's JTAPI extension class CiscoMediaCapability, which no package registry serves: only the members this program calls.
package com.cisco.jtapi.extensions;

/** one codec a media terminal takes, with the most frames it takes in one packet */
public class CiscoMediaCapability {
    private final int myPayloadType;
    private final int myMaxFramesPerPacket;

    public CiscoMediaCapability(int payloadType, int maxFramesPerPacket) {
        myPayloadType = payloadType;
        myMaxFramesPerPacket = maxFramesPerPacket;
    }

    public int getPayloadType() {
        return myPayloadType;
    }

    public int getMaxFramesPerPacket() {
        return myMaxFramesPerPacket;
    }

    public String toString() {
        return "CiscoMediaCapability(" + myPayloadType + ", " + myMaxFramesPerPacket + ")";
    }
}
