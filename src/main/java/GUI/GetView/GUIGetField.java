/*
 * Builds a lookup table from numeric telephony constants to their symbolic names, so a caller
 * holding an int state, reason or type can show readable text. The constructor fills one HashMap
 * in two passes: a reflection pass that reads every public int constant of a fixed set of JTAPI
 * and Cisco extension interfaces, then hand-written tables for values grouped by getter name.
 * Every key is the Class's toString() text followed by the int, with an optional infix such as a
 * method name, and every value is the constant's name. The three public getters rebuild the same
 * key shapes, so callers must use the same infix and the same Class literal that was used at
 * insertion.
 */
package GUI.GetView;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * This is intended as a lookup table from ints to text for the constants in the JTAPI and Cisco
 * extension interfaces.
 */
public class GUIGetField {
    /**
     * Single table shared by all put and get methods; it is filled once in the constructor and
     * only read afterwards within this file. Keys look like "interface javax.telephony.Call" +
     * "getReason" + 3 and values are constant names; the field is package-visible, so other
     * classes in GUI.GetView could also change it.
     */
    HashMap<String, String> getmap;

    /**
     * All population happens here, so an instance is complete and usable for lookups as soon as
     * construction returns; nothing is loaded lazily.
     */
    public GUIGetField(){
        initLUT();                  
    }

    /**
     * Create a getmap and put the mappings from number to text in it. We basically populate all the constants
     * in the various interfaces here so we can look them up later. 
     */
    private void initLUT() {
        // Raw HashMap assigned to a typed field (an unchecked conversion); a later put with an
        // existing key replaces the earlier name, so the insertion order below decides which name
        // wins for a shared key.
        getmap = new HashMap();
        // Reflection pass: each call adds one entry per public int field. Because Class.toString()
        // prefixes "interface " for interfaces, a Provider constant whose value is 16 is stored
        // under "interface javax.telephony.Provider16".
        putFields(javax.telephony.Provider.class);
        putFields(javax.telephony.Call.class);
        putFields(javax.telephony.Address.class);
        putFields(javax.telephony.Terminal.class);
        putFields(javax.telephony.Connection.class);
        putFields(javax.telephony.TerminalConnection.class);
        putFields(javax.telephony.callcontrol.CallControlCall.class);
        putFields(javax.telephony.callcontrol.CallControlConnection.class);
        putFields(javax.telephony.callcontrol.CallControlTerminalConnection.class);
        putFields(javax.telephony.callcontrol.CallControlAddress.class);
        putFields(javax.telephony.callcontrol.CallControlTerminal.class);
        putFields(javax.telephony.media.MediaTerminalConnection.class);        
        // Class.getFields on a subinterface also returns the public fields of its superinterfaces,
        // so the Cisco extension calls also store inherited JTAPI constants again, keyed under the
        // Cisco interface's own name.
        putFields(com.cisco.jtapi.extensions.CiscoProvider.class);
        putFields(com.cisco.jtapi.extensions.CiscoCall.class);
        putFields(com.cisco.jtapi.extensions.CiscoConnection.class);         
        putFields(com.cisco.jtapi.extensions.CiscoTerminalConnection.class);
        putFields(com.cisco.jtapi.extensions.CiscoHuntConnection.class);               
        putFields(com.cisco.jtapi.extensions.CiscoPartyInfo.class);
        putFields(com.cisco.jtapi.extensions.CiscoUrlInfo.class);
        
        // construct mapping from integers to strings for various status/state fields in
        // the JTAPI objects
        
        putCiscoCallFields();
        // The hand-filled tables below run after the reflection pass, so any key they share with a
        // reflected one would end up with the hand-written name. Most of them put a getter name
        // such as "getReason" between the class text and the number, which keeps them apart from
        // the plain class-plus-int keys that getState reads.
        putCiscoConnectionFields();
        putCiscoHuntConnectionFields();
        putCiscoTerminalConnectionFields();
        putCiscoTerminalFields();
        putCiscoMediaTerminalFields();
        putCiscoRouteTerminalFields();
        putCiscoRemoteTerminalFields();
        putCiscoAddressFields();
        putCiscoIntercomAddressFields();
        putCiscoRTPPayloadFields();
        putCiscoRTPBitRateFields();
        // Locales are read reflectively last, through getDeclaredFields rather than getFields, so
        // only fields declared directly on CiscoLocales are mapped.
        putCiscoLocalesFields();
        
    }
    
    /**
     * <p>
     * Dynamically maps the names of fields to the underlying integer values in the given interface.
     * </p>
     * @param argClass - this should be an interface. If passed a class, only the public constants
     * of the class will be mapped.
     */
    private void putFields(Class argClass) {
        // Shared loop for the reflection pass: each public field becomes a key of class text plus
        // int value, mapped to the field's name. The Javadoc above says non-interface classes
        // contribute only public constants, which matches getFields.
        try {
            // getFields returns public fields only, inherited ones included, and gives an empty
            // array when there are none, in which case nothing is added.
            Field[] classFields = argClass.getFields();
            if (classFields != null) {
                for (int i = 0; i < classFields.length; i++) {
                    // getInt ignores its object argument for static fields, so passing the Field
                    // itself works for interface constants. When two constants of one class share
                    // a value, only one name survives and which one depends on the order getFields
                    // returns. Because the string concatenation runs left to right, the int is
                    // appended as decimal text, for example -1 becomes "-1".
                    getmap.put(argClass.toString() + classFields[i].getInt(classFields[i]),
                            classFields[i].getName());
                }
            }
        }
        catch (Exception excp) {
            // The try wraps the whole loop, so the first field that cannot be read as an int (a
            // String or object constant, for example) ends the loop for that class. Fields after
            // it are not mapped, a single line is printed, and construction carries on with the
            // next class.
            System.out.println("Exception in GUIGetField.putFields: " + excp.toString());
        }
    }
    
    /**
     * Same keying as putFields (class text plus int, no infix), so locale names are reachable
     * through getState(CiscoLocales.class, value).
     */
    private void putCiscoLocalesFields() {
      try {
        // getDeclaredFields also returns non-public fields, which would make getInt throw if
        // CiscoLocales declared any; the catch below would then stop the loop at that field.
        Field[] clfield = com.cisco.jtapi.extensions.CiscoLocales.class.getDeclaredFields();
        // The null check sits inside the loop condition, so an empty or null array simply adds
        // nothing.
        for (int i = 0; clfield != null && i < clfield.length; i++) {
          getmap.put(com.cisco.jtapi.extensions.CiscoLocales.class
            .toString() +
          clfield[i].getInt(clfield[i]), clfield[i].getName());
        }
      } catch (Exception e) {
        // Unlike putFields, a failure here prints a full stack trace; entries added before the
        // failing field stay in the map.
        e.printStackTrace(); 
      } 
    } 
    
    /**
     * Bit-rate names are keyed with the "getBitRate" infix, so they are reached through
     * getCiscoAddressOther(CiscoRTPBitRate.class, "getBitRate", value), not getState.
     */
    private void putCiscoRTPBitRateFields() {
        // With CiscoRTPBitRate's toString text as T, this key is T + "getBitRate1" and maps to
        // "R5_3".
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPBitRate.class.toString() +
                "getBitRate" + 1, "R5_3");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPBitRate.class.toString() +
                "getBitRate" + 2, "R6_4");
    }
    
    /**
     * Payload names use the "getPayloadType" infix; an int with no entry, such as 13 or 14, gives
     * null on lookup because the table is sparse.
     */
    private void putCiscoRTPPayloadFields() {
        // For example, getCiscoAddressOther(CiscoRTPPayload.class, "getPayloadType", 2) builds the
        // key for 2 and returns "G711ALAW64K".
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 2, "G711ALAW64K");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 3, "G711ALAW56K");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 4, "G711ULAW64K");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 5, "G711ULAW56K");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 6, "G722_64K");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 7, "G722_56K");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 8, "G722_48K");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 9, "G7231");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 10, "G728");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 11, "G729");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 12, "G729ANNEXA");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 15, "ACY_G729AASSN");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 32, "DATA64");
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 33, "DATA56");
        
        // Entries need not be in numeric order: 80 is inserted before 25 here, and since each key
        // is distinct the order has no effect on lookups.
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 80, "GSM");
        
        getmap.put(com.cisco.jtapi.extensions.CiscoRTPPayload.class.toString() +
                "getPayloadType" + 25, "WIDEBAND_256K");
                      
    }
    
    /**
     * Select-status names are keyed under CiscoTerminalConnection with the "getSelectStatus"
     * infix, covering the values 0 through 2.
     */
    private void putCiscoTerminalConnectionFields(){
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminalConnection.class.toString() +
                "getSelectStatus" + 0, "CISCO_SELECTEDNONE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminalConnection.class.toString() +
                "getSelectStatus" + 1, "CISCO_SELECTEDLOCAL");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminalConnection.class.toString() +
                "getSelectStatus" + 2, "CISCO_SELECTEDREMOTE");
    }
    
    /**
     * Reason names live under CiscoConnection's key; the same numbers are repeated for
     * CiscoHuntConnection below because the class text is part of each key, so one table cannot
     * serve both interfaces.
     */
    private void putCiscoConnectionFields() {
        getmap.put(com.cisco.jtapi.extensions.CiscoConnection.class.toString() +
                "getReason" + 1, "REASON_DIRECTCALL");
        getmap.put(com.cisco.jtapi.extensions.CiscoConnection.class.toString() +
                "getReason" + 2, "REASON_TRANSFERREDCALL");
        getmap.put(com.cisco.jtapi.extensions.CiscoConnection.class.toString() +
                "getReason" + 3, "REASON_FORWARDNOANSWER");
        getmap.put(com.cisco.jtapi.extensions.CiscoConnection.class.toString() +
                "getReason" + 4, "REASON_FORWARDBUSY");
        getmap.put(com.cisco.jtapi.extensions.CiscoConnection.class.toString() +
                "getReason" + 5, "REASON_FORWARDALL");
        getmap.put(com.cisco.jtapi.extensions.CiscoConnection.class.toString() +
                "getReason" + 6, "REASON_REDIRECT");
        // The values are not contiguous: 1 through 6 are filled, then 99; values 7 to 98 have no
        // entry and look up to null.
        getmap.put(com.cisco.jtapi.extensions.CiscoConnection.class.toString() +
                "getReason" + 99, "REASON_OUTBOUND");
    }

    /**
     * Same reason table as putCiscoConnectionFields, stored again under CiscoHuntConnection's key
     * so that a lookup made with that Class literal also finds a name.
     */
    private void putCiscoHuntConnectionFields() {
        getmap.put(com.cisco.jtapi.extensions.CiscoHuntConnection.class.toString() +
                "getReason" + 1, "REASON_DIRECTCALL");
        getmap.put(com.cisco.jtapi.extensions.CiscoHuntConnection.class.toString() +
                "getReason" + 2, "REASON_TRANSFERREDCALL");
        getmap.put(com.cisco.jtapi.extensions.CiscoHuntConnection.class.toString() +
                "getReason" + 3, "REASON_FORWARDNOANSWER");
        getmap.put(com.cisco.jtapi.extensions.CiscoHuntConnection.class.toString() +
                "getReason" + 4, "REASON_FORWARDBUSY");
        getmap.put(com.cisco.jtapi.extensions.CiscoHuntConnection.class.toString() +
                "getReason" + 5, "REASON_FORWARDALL");
        getmap.put(com.cisco.jtapi.extensions.CiscoHuntConnection.class.toString() +
                "getReason" + 6, "REASON_REDIRECT");
        getmap.put(com.cisco.jtapi.extensions.CiscoHuntConnection.class.toString() +
                "getReason" + 99, "REASON_OUTBOUND");
    }

    /**
     * Security-status names use the "getCallSecurityStatus" infix under CiscoCall, which keeps
     * them apart from CiscoCall's reflected constants that share the plain CiscoCall key prefix.
     */
    private void putCiscoCallFields() {
        getmap.put(com.cisco.jtapi.extensions.CiscoCall.class.toString() +
                "getCallSecurityStatus" + 0, "CALLSECURITY_UNKNOWN");
        getmap.put(com.cisco.jtapi.extensions.CiscoCall.class.toString() +
                "getCallSecurityStatus" + 1, "CALLSECURITY_NOTAUTHENTICATED");
        getmap.put(com.cisco.jtapi.extensions.CiscoCall.class.toString() +
                "getCallSecurityStatus" + 2, "CALLSECURITY_AUTHENTICATED");
        getmap.put(com.cisco.jtapi.extensions.CiscoCall.class.toString() +
                "getCallSecurityStatus" + 3, "CALLSECURITY_ENCRYPTED");
    }
    
    /**
     * Terminal table: two service states without an infix, then several groups keyed by getter
     * name. Each group is reachable only by passing the same getter-name string to
     * getCiscoAddressOther.
     */
    private void putCiscoTerminalFields() {
        // No infix, so getState(CiscoTerminal.class, 1) returns "IN_SERVICE" and
        // getState(CiscoTerminal.class, 0) returns "OUT_OF_SERVICE".
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() + 1, "IN_SERVICE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() + 0, "OUT_OF_SERVICE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getDeviceState" + 0, "DEVICESTATE_IDLE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getDeviceState" + 1, "DEVICESTATE_ACTIVE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getDeviceState" + 2, "DEVICESTATE_ALERTING");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getDeviceState" + 3, "DEVICESTATE_HELD");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getDeviceState" + 4, "DEVICESTATE_UNKNOWN");
        // Encoding entries are inserted in the order 0, 2, 3, 1; the order does not matter because
        // each value has its own key.
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getSupportedEncoding" + 0, "UNKNOWN_ENCODING");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getSupportedEncoding" + 2, "ASCII_ENCODING");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getSupportedEncoding" + 3, "UCS2UNICODE_ENCODING");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getSupportedEncoding" + 1, "NOT_APPLICABLE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getProtocol" + 0, "PROTOCOL_NONE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getProtocol" + 1, "PROTOCOL_SCCP");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getProtocol" + 2, "PROTOCOL_SIP");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getProtocol" + 3, "PROTOCOL_CTI_REMOTE_DEVICE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getDNDOption" + 0, "DND_OPTION_NONE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getDNDOption" + 1, "DND_OPTION_RINGER_OFF");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getDNDOption" + 2, "DND_OPTION_CALL_REJECT");
        // Device-type names span a wide, sparse range of ints (0 up to 30028); only the values
        // listed below resolve, and any other device type number gives null.
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 0, "DEVICETYPE_UNKNOWN");
        // For example, getCiscoAddressOther(CiscoTerminal.class, "getType", 30027) returns
        // "DEVICETYPE_ANALOG_PHONE".
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 30027, "DEVICETYPE_ANALOG_PHONE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 4, "DEVICETYPE_12S");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 3, "DEVICETYPE_12SP");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 1, "DEVICETYPE_30SPP");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() + "getType" + 547,
        "DEVICETYPE_CISCO_6901");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() + "getType" + 548,
        "DEVICETYPE_CISCO_6911");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() + "getType" + 495,
        "DEVICETYPE_CISCO_6921");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() + "getType" + 496,
        "DEVICETYPE_CISCO_6941");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() + "getType" + 564,
        "DEVICETYPE_CISCO_6945");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() + "getType" + 497,
        "DEVICETYPE_CISCO_6961");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 30008, "DEVICETYPE_CISCO_7902");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 20000, "DEVICETYPE_CISCO_IP_PHONE_7905");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 369, "DEVICETYPE_CISCO_7906");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 6, "DEVICETYPE_TELECASTER_BID");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 307, "DEVICETYPE_CISCO_7911");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 30007, "DEVICETYPE_CISCO_7912");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 124, "DEVICETYPE_14_BUTTON_SIDECAR");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 227, "DEVICETYPE_7915_12_BUTTON_SIDECAR");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 228, "DEVICETYPE_7915_24_BUTTON_SIDECAR");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 229, "DEVICETYPE_7916_12_BUTTON_SIDECAR");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 230, "DEVICETYPE_7916_24_BUTTON_SIDECAR");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 232, "DEVICETYPE_CKEM_36_BUTTON");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 30002, "DEVICETYPE_7920");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 365, "DEVICETYPE_CP7921");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 484, "DEVICETYPE_CISCO_7925");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 577, "DEVICETYPE_CISCO_7926");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 348, "DEVICETYPE_7931");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 9, "DEVICETYPE_IP_CONFERENCE_PHONE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 30019, "DEVICETYPE_CISCO_7936");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 431, "DEVICETYPE_CISCO_7937");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 8, "DEVICETYPE_TELECASTER_BUSINESS");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 115, "DEVICETYPE_CISCO_7941");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 309, "DEVICETYPE_CISCO_7941G_GE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 434, "DEVICETYPE_CISCO_7942");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 435, "DEVICETYPE_CISCO_7945");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 7, "DEVICETYPE_TELECASTER_MGR");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 30018, "DEVICETYPE_CISCO_7961");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 308, "DEVICETYPE_CISCO_7961G_GE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 404, "DEVICETYPE_CISCO_7962");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 436, "DEVICETYPE_CISCO_7965");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 30006, "DEVICETYPE_CISCO_7970");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 119, "DEVICETYPE_CISCO_7971");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 437, "DEVICETYPE_CISCO_7975");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 302, "DEVICETYPE_CISCO_7989");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 586, "DEVICETYPE_CISCO_8941");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 585, "DEVICETYPE_CISCO_8945");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 540, "DEVICETYPE_CISCO_8961");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 537, "DEVICETYPE_9951");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 493, "DEVICETYPE_CISCO_9971");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 12, "DEVICETYPE_ATA_186");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 550, "DEVICETYPE_CISCO_ATA_187");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 593, "DEVICETYPE_CISCO_CIUS");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 632, "DEVICETYPE_CISCO_CIUS_SP");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 30016, "DEVICETYPE_CISCO_SOFTPHONE_SE_M");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 358, "DEVICETYPE_CISCO_UNIFIED_COMMUNICATOR");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 468, "DEVICETYPE_CISCO_UNIFIED_MOBILE_COMMUNICATOR");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 648, "DEVICETYPE_CISCO_UNIFIED_COMMUNICATIONS_FOR_RTX");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 503, "DEVICETYPE_CLIENT_SERVICES_FRAMEWORK");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 10, "DEVICETYPE_VGC_PHONE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 72, "DEVICETYPE_CTI_PORT");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 73, "DEVICETYPE_CTI_ROUTE_POINT");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 71, "DEVICETYPE_DEVICE_PILOT");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 30028, "DEVICETYPE_ISDN_BRI_PHONE");
        getmap.put(com.cisco.jtapi.extensions.CiscoTerminal.class.toString() +
                "getType" + 635, "DEVICETYPE_CTI_REMOTE_DEVICE");
    }
    
    /**
     * Service-state names for the media terminal interface, stored under its own class key so that
     * getState(CiscoMediaTerminal.class, n) resolves; the CiscoTerminal entries are not found
     * through this Class literal.
     */
    private void putCiscoMediaTerminalFields() {
        getmap.put(com.cisco.jtapi.extensions.CiscoMediaTerminal.class.toString() + 1, "IN_SERVICE");
        getmap.put(com.cisco.jtapi.extensions.CiscoMediaTerminal.class.toString() + 0, "OUT_OF_SERVICE");
    }
    
    /**
     * Same two service-state entries, keyed under CiscoRouteTerminal.
     */
    private void putCiscoRouteTerminalFields() {
        getmap.put(com.cisco.jtapi.extensions.CiscoRouteTerminal.class.toString() + 1, "IN_SERVICE");
        getmap.put(com.cisco.jtapi.extensions.CiscoRouteTerminal.class.toString() + 0, "OUT_OF_SERVICE");
    }
    
    /**
     * Same two service-state entries, keyed under CiscoRemoteTerminal.
     */
    private void putCiscoRemoteTerminalFields() {
        getmap.put(com.cisco.jtapi.extensions.CiscoRemoteTerminal.class.toString() + 1, "IN_SERVICE");
        getmap.put(com.cisco.jtapi.extensions.CiscoRemoteTerminal.class.toString() + 0, "OUT_OF_SERVICE");
    }
    
    /**
     * Address table: plain service states, a "Type" group read by getCiscoAddressType, and
     * getter-named groups for auto-accept, auto-answer and recording configuration.
     */
    private void putCiscoAddressFields() {
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() + 1, "IN_SERVICE");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() + 0, "OUT_OF_SERVICE");
        // The "Type" infix is the only group with a dedicated getter: getCiscoAddressType(1)
        // builds this exact key and returns "INTERNAL".
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() + "Type" + 1, "INTERNAL");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() + "Type" + 2, "EXTERNAL");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() + "Type" + 3, "EXTERNAL_UNKNOWN");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() + "Type" + 4, "UNKNOWN");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() + "Type" + 5, "MONITORING_TARGET");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() + "Type" + 6, "HUNT_PILOT");
        // Auto-accept, auto-answer and recording names are read with
        // getCiscoAddressOther(CiscoAddress.class, "<getter name>", value), using the same getter
        // string as shown in these keys.
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() +
                "getAutoAcceptStatus" + 0, "AUTOACCEPT_OFF");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() +
                "getAutoAcceptStatus" + 1, "AUTOACCEPT_ON");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() +
                "getAutoAnswerStatus" + 0, "AUTOANSWER_OFF");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() +
                "getAutoAnswerStatus" + 1, "AUTOANSWER_WITHHEADSET");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() +
                "getAutoAnswerStatus" + 2, "AUTOANSWER_WITHSPEAKERSET");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() +
                "getAutoAnswerStatus" + 3, "AUTOANSWER_UNKNOWN");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() +
                "getRecordingConfig" + 0, "NO_RECORDING");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() +
                "getRecordingConfig" + 1, "AUTO_RECORDING");
        getmap.put(com.cisco.jtapi.extensions.CiscoAddress.class.toString() +
                "getRecordingConfig" + 2, "APPLICATION_CONTROLLED_RECORDING");
    }
    
    /**
     * Intercom addresses repeat the service and type names (1 through 5, without HUNT_PILOT) under
     * their own class key.
     */
    private void putCiscoIntercomAddressFields() {
        getmap.put(com.cisco.jtapi.extensions.CiscoIntercomAddress.class.toString() + 1, "IN_SERVICE");
        getmap.put(com.cisco.jtapi.extensions.CiscoIntercomAddress.class.toString() + 0, "OUT_OF_SERVICE");
        // getCiscoAddressType always uses CiscoAddress's key, so these intercom "Type" entries are
        // reachable only through getCiscoAddressOther(CiscoIntercomAddress.class, "Type", value).
        getmap.put(com.cisco.jtapi.extensions.CiscoIntercomAddress.class.toString() + "Type" + 1, "INTERNAL");
        getmap.put(com.cisco.jtapi.extensions.CiscoIntercomAddress.class.toString() + "Type" + 2, "EXTERNAL");
        getmap.put(com.cisco.jtapi.extensions.CiscoIntercomAddress.class.toString() + "Type" + 3, "EXTERNAL_UNKNOWN");
        getmap.put(com.cisco.jtapi.extensions.CiscoIntercomAddress.class.toString() + "Type" + 4, "UNKNOWN");
        getmap.put(com.cisco.jtapi.extensions.CiscoIntercomAddress.class.toString() + "Type" + 5, "MONITORING_TARGET");
    }
    
    /**
     *
     * @param argClass - this should be the class name of the interface the number should refer to (for
     * example javax.telephony.Provider.class)
     * @param index - this is the index value corresponding to the symbolic constant in the specified class
     * @return a String that is the name for the given numeric value in the passed in class
     */
    public String getState(Class argClass, int index) {
        // Builds the key as class text plus decimal index with no infix, so it finds reflected
        // constants and the plain service-state entries only. The Class must be the same interface
        // literal used when filling the table: an implementing class's getClass() produces
        // different toString text and misses. An unknown index returns null.
        return getmap.get(argClass.toString() + index);
    }

    public String getCiscoAddressType(int type) {
        // Key is CiscoAddress class text + "Type" + type; values other than 1 through 6 return
        // null.
        return getmap.get(com.cisco.jtapi.extensions.CiscoAddress.class.toString() + "Type" + type);
    }
        
    public String getCiscoAddressOther(Class aclass, String name, int othervalue) {
      // General form of the lookup: class text + name + value, matching every infixed entry above.
      // For example, (CiscoCall.class, "getCallSecurityStatus", 3) returns
      // "CALLSECURITY_ENCRYPTED". An empty name turns this into the same key getState would build.
      return getmap.get(aclass.toString() + name + othervalue);
    }

    public static void main(String args[]) {
        // Only builds the table and discards it; the only visible output comes from the exception
        // handlers in the put methods.
        new GUIGetField();
    }
}
