/*
 * Builds a Swing panel that lists the methods of a JTAPI object dropped onto it, gathers arguments
 * for the chosen method and calls it by reflection. At construction each JTAPI family (provider,
 * call, connection, terminal connection, address and the terminal kinds) gets a sorted vector of
 * Generic_Method_Class entries from getVectorMethods and a map of int constants from
 * getMethodFieldMap, and global_field_map links each scanned class to its family's map.
 * setCommandList picks the vector and map for the object's type. Selecting a method clears the
 * argument state, and each add path appends to two parallel argument vectors and advances
 * arg_count. Invoking passes argument_object_vector to Method.invoke, may open a tree of the
 * result, informs JTAPICore of createCall and deleteCall, and appends a line to a session file.
 */
package GUI.Command;

import Core.JTAPICore;

import GUI.Command.ParameterIO.ReadParameters;
import GUI.ExtraInsert.Insert_Array;
import GUI.ExtraInsert.Insert_CallControlFwd;
import GUI.ExtraInsert.Insert_CiscoMediaCap;
import GUI.GetView.GuiInfoTree;
import GUI.GetView.GuiViewTreeFrame;
import GUI.Tree.JTAPITree;
import GUI.Tree.JTAPITreeLUT;

import com.cisco.jtapi.extensions.CiscoAddress;
import com.cisco.jtapi.extensions.CiscoBaseMediaTerminal;
import com.cisco.jtapi.extensions.CiscoCall;
import com.cisco.jtapi.extensions.CiscoConnection;
import com.cisco.jtapi.extensions.CiscoHuntConnection;
import com.cisco.jtapi.extensions.CiscoMediaTerminal;
import com.cisco.jtapi.extensions.CiscoProvider;
import com.cisco.jtapi.extensions.CiscoRemoteTerminal;
import com.cisco.jtapi.extensions.CiscoRouteTerminal;
import com.cisco.jtapi.extensions.CiscoTerminal;
import com.cisco.jtapi.extensions.CiscoTerminalConnection;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Connection;
import javax.telephony.Provider;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.callcontrol.CallControlAddress;
import javax.telephony.callcontrol.CallControlCall;
import javax.telephony.callcontrol.CallControlConnection;
import javax.telephony.callcontrol.CallControlTerminal;
import javax.telephony.callcontrol.CallControlTerminalConnection;
import javax.telephony.media.MediaTerminalConnection;

//main GUI command panel. GUIMainSplitPane splits the method panel and the argument panel
//GUICommandList stores command/method information for the object currently dragged in
//GUIArgumentList stores the constructed arguments for the currently selected method to send into the provider
//Object vectors to store arguments and methods, and hashmaps to store associated gui information to display, also fieldmap for retrieving Fields
public class CommandPanel extends javax.swing.JPanel {

	/**
	 * Installed on GUICommandList in the constructor; setCommandList empties it, but the
	 * setListData calls there give the list a fresh model built from the chosen method vector.
	 */
	private DefaultListModel myCommandListModel;
	/**
	 * Target of every invocation in handleSelectedCommand. It stays null until setCommandList
	 * stores an object, and while it is null nothing is invoked.
	 */
	private java.lang.Object curSelectedObj;
	public Core.JTAPICore jtapicore;
	/**
	 * Index of the parameter the next argument fills. Each add path reads the parameter type at
	 * this index, adds nothing once it reaches the method's parameter count, and increments it
	 * after a success; the highlight methods colour the parameter at this index green. It is set
	 * back to 0 on a new method selection, before an invoke and after a failed invoke.
	 */
	int arg_count;
	//specific method/get/set/constant vectors
	Vector<Generic_Method_Class> call_method_vector = new Vector<>(),
			prov_method_vector = new Vector<>(),
			conn_method_vector = new Vector<>(),
			termconn_method_vector = new Vector<>(),
			term_method_vector = new Vector<>(),
			media_term_method_vector = new Vector<>(),
			route_term_method_vector = new Vector<>(),
			base_media_term_method_vector = new Vector<>(),
			addr_method_vector = new Vector<>(),
			remote_term_method_vector = new Vector<>();
	//scratch area
	Vector<String> method_check_vector = new Vector<>();
	//top vectors used for argument list population
	Vector<String> argument_string_vector = new Vector<>();
	/**
	 * Values handed to Method.invoke, in parameter order. Every add path appends here and to
	 * argument_string_vector together, so index i of the argument list selection is index i here,
	 * which the replace handlers rely on. Being raw, it holds Integer, Boolean, String, byte[],
	 * tree objects and null alike.
	 */
	Vector argument_object_vector = new Vector();
	//maps of public int/string constants (fields)
	HashMap<String, Integer> call_field_map = new HashMap<>(),
			prov_field_map = new HashMap<>(),
			conn_field_map = new HashMap<>(),
			termconn_field_map = new HashMap<>(),
			term_field_map = new HashMap<>(),
			media_term_field_map = new HashMap<>(),
			route_term_field_map = new HashMap<>(),
			base_media_term_field_map = new HashMap<>(),
			addr_field_map = new HashMap<>(),
			remote_term_field_map = new HashMap<>();
	//super map, stores key for each class, and field map which has associated field values
	HashMap<Class, HashMap<String, Integer>> global_field_map = new HashMap<>();
	/**
	 * A single model reused for every object: resetFieldModel refills it with the keys of the
	 * selected family's field map and GUI_argument_field_list shows it.
	 */
	DefaultComboBoxModel current_field_model = new DefaultComboBoxModel();
	//creates styles for the highlighting for the current argument
	DefaultStyledDocument doc;
	/**
	 * Both argument styles derive from the default style and differ only in foreground: black for
	 * the other parameters, green for the one at arg_count.
	 */
	Style style_def, arg_style_notcurrent, arg_style_current;
	//jt look up table and retrieve tree for allowing get methods show/hide and formatting
	JTAPITreeLUT jtapilut;
	/**
	 * Builds the JTAPITree that handleSelectedCommand shows for a returned value.
	 */
	GuiInfoTree GIT;
	//dialog for inserting CallControlFwd[] arguments
	Insert_CallControlFwd ICCF;
	//create a file to store the methods that are being invoked in the current session
	File current_session_file;
	/**
	 * The pattern hh.mm.ss.a gives a 12-hour time with an AM/PM marker, for example 03.15.42.PM;
	 * it names the session file and stamps each log line.
	 */
	SimpleDateFormat SDF;
	String file_newline;

	/**
	 * Order matters: initComponents creates the lists and text pane the following lines configure,
	 * and initFunctions fills the method vectors and field maps before any object can be set. The
	 * session file is named and its header written last.
	 */
	public CommandPanel(JTAPICore JTC) {
		jtapicore = JTC;
		initComponents();
		initFunctions();
		myCommandListModel = new DefaultListModel();
		GUICommandList.setModel(myCommandListModel);
		GUICommandList.setTransferHandler(new FunctionTransferHandler(this));
		// a drag across the list leaves its selection, and so the arguments, as they are
		GUICommandList.setDropMode(javax.swing.DropMode.ON);
		//transfer handler for dropping arguments into the argument list
		GUIArgumentList.setTransferHandler(new ArgumentTransferHandler(this));
		curSelectedObj = null;
		arg_count = 0;
		// The styled document behind GUI_arg_textpane; the highlight methods insert into it
		// directly so that each parameter can carry its own style.
		doc = (DefaultStyledDocument) GUI_arg_textpane.getStyledDocument();
		style_def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		arg_style_notcurrent = doc.addStyle("arg notcurrent", style_def);
		StyleConstants.setForeground(arg_style_notcurrent, Color.BLACK);
		arg_style_current = doc.addStyle("arg current", style_def);
		StyleConstants.setForeground(arg_style_current, Color.GREEN);
		GIT = new GuiInfoTree();
		ICCF = new Insert_CallControlFwd(this);
		//current time will be stored in the filename, provider name will be added to header
		SDF = new SimpleDateFormat("hh.mm.ss.a");
		//get the executing dir, so method session dir will be folder within it
		String user_dir = System.getProperty("user.dir");
		//time created at start of this panel lfe, provider name called on
		String time_created = SDF.format(new Date());
		// Only the time of day goes into the file name, so a session begun at the same clock
		// second on another day appends to the earlier file, as write_line always appends.
		String provider_name = JTC.myProvider.getName();
		//will be stored in the commandsession dir with the time it was created
		File commandsessiondir = new File(user_dir, "commandsession");
		//if directory doesn't exist create it
		if (!commandsessiondir.isDirectory()) {
			commandsessiondir.mkdir();
		}
		//create the final file for the session from the info gathered in the init of this panel
		current_session_file = new File(commandsessiondir, time_created + ".txt");
		//get line separator for file (platform specific instead of hardcoding \n)
		file_newline = System.getProperty("line.separator");
		// The header is the file's first line; each later line comes from handleSelectedCommand,
		// one per invocation or failure.
		write_line("Created: " + time_created + "; Provider: " + provider_name);
	}

	//append a line to the session file
	private void write_line(String content) {
		Writer output = null;
		try {
			//always append to file
			output = new BufferedWriter(new FileWriter(current_session_file, true));
			output.write(content + this.file_newline);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	//init all method/field lists
	private void initFunctions() {
		initProviderFunctions();
		initCallFunctions();
		initTerminalConnectionFunctions();
		initConnectionFunctions();
		initAddressFunctions();
		initTerminalFunctions();
	}

	//used for providers
	private void initProviderFunctions() {
		prov_method_vector = getVectorMethods(Provider.class);
		prov_field_map.putAll(getMethodFieldMap(Provider.class));
		initCiscoProviderFunctions();
		//sort the methodvectors initally
		Collections.sort(prov_method_vector);
		global_field_map.put(Provider.class, prov_field_map);
		global_field_map.put(CiscoProvider.class, prov_field_map);
	}

	//add methods added by cisco to provider to the list
	private void initCiscoProviderFunctions() {
		prov_method_vector.addAll(getVectorMethods(CiscoProvider.class));
		prov_field_map.putAll(getMethodFieldMap(CiscoProvider.class));
	}

	//same for call init
	private void initCallFunctions() {
		call_method_vector = getVectorMethods(Call.class);
		call_field_map.putAll(getMethodFieldMap(Call.class));
		initCallControlCallFunctions();
		call_field_map.putAll(getMethodFieldMap(CallControlCall.class));
		initCiscoCallFunctions();
		call_field_map.putAll(getMethodFieldMap(CiscoCall.class));
		Collections.sort(call_method_vector);
		global_field_map.put(Call.class, call_field_map);
		global_field_map.put(CallControlCall.class, call_field_map);
		global_field_map.put(CiscoCall.class, call_field_map);
	}

	//address init
	private void initAddressFunctions() {
		addr_method_vector = getVectorMethods(Address.class);
		addr_field_map.putAll(getMethodFieldMap(Address.class));
		initCallControlAddressFunctions();
		initCiscoAddressFunctions();
		Collections.sort(addr_method_vector);
		global_field_map.put(Address.class, addr_field_map);
		global_field_map.put(CallControlAddress.class, addr_field_map);
		global_field_map.put(CiscoAddress.class, addr_field_map);

	}

	//address callcontrol addings
	private void initCallControlAddressFunctions() {
		addr_method_vector.addAll(getVectorMethods(CallControlAddress.class));
		addr_field_map.putAll(getMethodFieldMap(CallControlAddress.class));
	}

	//cisco addings
	private void initCiscoAddressFunctions() {
		addr_method_vector.addAll(getVectorMethods(CiscoAddress.class));
		addr_field_map.putAll(getMethodFieldMap(CiscoAddress.class));
	}

	//terminal functions
	private void initTerminalFunctions() {
		term_method_vector = getVectorMethods(Terminal.class);
		term_field_map.putAll(getMethodFieldMap(Terminal.class));
		initCallControlTerminalFunctions();
		initCiscoTerminalFunctions();
		// Base media must be built before the media and route inits, because they copy
		// base_media_term_method_vector and base_media_term_field_map as they stand at that
		// moment. They also copy term_method_vector at this point, which holds the Terminal,
		// CallControlTerminal and CiscoTerminal methods.
		initiCiscoBaseMediaTerminalFunctions();
		initiCiscoMediaTerminalFunctions();
		initiCiscoRouteTerminalFunctions();
		initiCiscoRemoteTerminalFunctions();
		Collections.sort(term_method_vector);
		// The base media, media and remote terminal classes keep the maps their own inits built,
		// which hold their constants; route_term_field_map stays as its init stored it.
		global_field_map.put(Terminal.class, term_field_map);
		global_field_map.put(CallControlTerminal.class, term_field_map);
		global_field_map.put(CiscoBaseMediaTerminal.class, base_media_term_field_map);
		global_field_map.put(CiscoTerminal.class, term_field_map);
		global_field_map.put(CiscoMediaTerminal.class, media_term_field_map);
		global_field_map.put(CiscoRemoteTerminal.class, remote_term_field_map);
	}

	//terminal control callcontrol addings
	private void initCallControlTerminalFunctions() {
		term_method_vector.addAll(getVectorMethods(CallControlTerminal.class));
		term_field_map.putAll(getMethodFieldMap(CallControlTerminal.class));
	}

	//cisco addings
	private void initCiscoTerminalFunctions() {
		term_method_vector.addAll(getVectorMethods(CiscoTerminal.class));
		term_field_map.putAll(getMethodFieldMap(CiscoTerminal.class));
	}

	//media terminal is a sub class of terminal but has its own get/set that add to the existing terminal
	private void initiCiscoMediaTerminalFunctions() {
		media_term_method_vector = getVectorMethods(CiscoMediaTerminal.class);
		//add addtional terminal and base media terminal vector/fields to the map
		//this should give access to both terminal/base/media get/is/set methods
		media_term_method_vector.addAll(term_method_vector);
		media_term_method_vector.addAll(base_media_term_method_vector);
		Collections.sort(media_term_method_vector);
		media_term_field_map.putAll(getMethodFieldMap(CiscoMediaTerminal.class));
		media_term_field_map.putAll(term_field_map);
		media_term_field_map.putAll(base_media_term_field_map);
		global_field_map.put(CiscoMediaTerminal.class, media_term_field_map);
	}

	//same for route terminal
	private void initiCiscoRouteTerminalFunctions() {
		route_term_method_vector = getVectorMethods(CiscoRouteTerminal.class);
		//add addtional terminal and base media terminal vector/fields to the map
		//this should give access to both terminal/base/media get/is/set methods
		route_term_method_vector.addAll(term_method_vector);
		route_term_method_vector.addAll(base_media_term_method_vector);
		Collections.sort(route_term_method_vector);
		route_term_field_map.putAll(getMethodFieldMap(CiscoRouteTerminal.class));
		route_term_field_map.putAll(term_field_map);
		route_term_field_map.putAll(base_media_term_field_map);
		global_field_map.put(CiscoRouteTerminal.class, route_term_field_map);
	}
	//base media terminal, add to the other terminal functions

	private void initiCiscoBaseMediaTerminalFunctions() {
		base_media_term_method_vector = getVectorMethods(CiscoBaseMediaTerminal.class);
		Collections.sort(base_media_term_method_vector);
		base_media_term_field_map.putAll(getMethodFieldMap(CiscoBaseMediaTerminal.class));
		global_field_map.put(CiscoBaseMediaTerminal.class, base_media_term_field_map);
	}

	//same for remote terminal
	private void initiCiscoRemoteTerminalFunctions() {
		remote_term_method_vector = getVectorMethods(CiscoRemoteTerminal.class);
		remote_term_method_vector.addAll(term_method_vector);
		Collections.sort(remote_term_method_vector);
		remote_term_field_map.putAll(getMethodFieldMap(CiscoRemoteTerminal.class));
		remote_term_field_map.putAll(term_field_map);
		global_field_map.put(CiscoRemoteTerminal.class, remote_term_field_map);
	}

	//add call ccontrol elements to the call vector
	private void initCallControlCallFunctions() {
		call_method_vector.addAll(getVectorMethods(CallControlCall.class));
	}

	//cisco additions
	private void initCiscoCallFunctions() {
		call_method_vector.addAll(getVectorMethods(CiscoCall.class));
	}

	//same for term connection
	private void initTerminalConnectionFunctions() {
		termconn_method_vector = getVectorMethods(TerminalConnection.class);
		termconn_field_map.putAll(getMethodFieldMap(TerminalConnection.class));
		initCallControlTerminalConnectionFunctions();
		initCiscoTerminalConnectionFunctions();
		initMediaTerminalConnectionFunctions();
		Collections.sort(termconn_method_vector);
		global_field_map.put(TerminalConnection.class, termconn_field_map);
		global_field_map.put(CallControlTerminalConnection.class, termconn_field_map);
		global_field_map.put(CiscoTerminalConnection.class, termconn_field_map);
		global_field_map.put(MediaTerminalConnection.class, termconn_field_map);
	}
	//media term conn specific

	private void initMediaTerminalConnectionFunctions() {
		termconn_method_vector.addAll(getVectorMethods(MediaTerminalConnection.class));
		termconn_field_map.putAll(getMethodFieldMap(MediaTerminalConnection.class));
	}
	//call control term conn additions

	private void initCallControlTerminalConnectionFunctions() {
		termconn_method_vector.addAll(getVectorMethods(CallControlTerminalConnection.class));
		termconn_field_map.putAll(getMethodFieldMap(CallControlTerminalConnection.class));
	}
	//cisco term conn additions

	private void initCiscoTerminalConnectionFunctions() {
		termconn_method_vector.addAll(getVectorMethods(CiscoTerminalConnection.class));
		termconn_field_map.putAll(getMethodFieldMap(CiscoTerminalConnection.class));
	}

	//similar for connections
	private void initConnectionFunctions() {
		conn_method_vector = getVectorMethods(Connection.class);
		conn_field_map.putAll(getMethodFieldMap(Connection.class));
		initCallControlConnectionFunctions();
		initCiscoConnectionFunctions();
		Collections.sort(conn_method_vector);
		global_field_map.put(Connection.class, conn_field_map);
		global_field_map.put(CallControlConnection.class, conn_field_map);
		global_field_map.put(CiscoConnection.class, conn_field_map);
		global_field_map.put(CiscoHuntConnection.class, conn_field_map);
	}
	//callcontrol additions

	private void initCallControlConnectionFunctions() {
		conn_method_vector.addAll(getVectorMethods(CallControlConnection.class));
		conn_field_map.putAll(getMethodFieldMap(CallControlConnection.class));
		//some additional hunt connection methods/fields is here as well
		conn_method_vector.addAll(getVectorMethods(CiscoHuntConnection.class));
		conn_field_map.putAll(getMethodFieldMap(CiscoHuntConnection.class));
	}
	//cisco additionsm

	private void initCiscoConnectionFunctions() {
		conn_method_vector.addAll(getVectorMethods(CiscoConnection.class));
		conn_field_map.putAll(getMethodFieldMap(CiscoConnection.class));
	}

	//reads the parameter names for the class from its .txt file and builds the method list
	private Vector getVectorMethods(Class to_use_class) {
		Vector temp_vector = new Vector();
		//key is a string in a vector, stored in map and retrieved from method with paramaters info stored with key
		HashMap<String, Vector<String>> param_map = ReadParameters.getParameters(to_use_class.getSimpleName() + ".txt");
		//get all the declared methods and loop through them
		Method temp_method[] = to_use_class.getDeclaredMethods();
		//retrieved correspondig information from param map and loop through and add it to temp string

		for (int i = 0;
				(temp_method != null) && (i < temp_method.length);
				i++) {
			String temp_method_string = genericMethod(temp_method[i]);
			String final_string = "";
			//retrieve the paramters which correspond to the key of the method(name + parameters)
			Vector<String> param_vector = param_map.get(temp_method_string);
			//if there is no key, then keep default method name (name + parameters)
			if (param_vector == null) {
				final_string = temp_method_string;
			} else {
				//otherwise, create a new method listing with the parameters paired with the method
				final_string = temp_method[i].getName() + "(";
				// Names [a, b] give foo(a, b): a comma and space follow each name but the last. An
				// empty name vector gives foo().
				for (int j = 0; j < param_vector.size(); j++) {
					//i.e. parameters in the order of the parameter names
					if (j < param_vector.size() - 1) {
						final_string += param_vector.get(j) + ", ";
					} else {
						final_string += param_vector.get(j);
					}
				}
				final_string += ")";
				//format for gui
			}
			if (final_string != null) {
				temp_vector.add(new Generic_Method_Class(temp_method[i], final_string, param_vector));
			}

		}
		//add them to vector to method class with the method and the key paired/formatted for gui
		return temp_vector;

	}

	//add the components of the given method
	private String genericMethod(Method gm) {
		String temp_method_string = "";
		String temp_method_params = "";
		temp_method_string = gm.getName();
		//skip the observer add/remove methods
		if (!temp_method_string.equals("addObserver")
				&& !temp_method_string.equals("addAddressObserver")
				&& !temp_method_string.equals("addTerminalObserver")
				&& !temp_method_string.equals("addCallObserver")
				&& !temp_method_string.equals("removeObserver")
				&& !temp_method_string.equals("removeCallObserver")) {
			temp_method_params += "(";
			//getParametertypes is an array of classes correspoding to the params of the method
			Class[] parameters = gm.getParameterTypes();
			for (int j = 0;
					(j < parameters.length) && (parameters != null);
					j++) {
				if (j < parameters.length - 1) {
					temp_method_params += parameters[j].getSimpleName() + ", ";
				} else {
					temp_method_params += parameters[j].getSimpleName();
				}

			}
			temp_method_params += ")";
			//return the final string,NAME(PARAMS)
			return temp_method_string + temp_method_params;
		}
		return null;
	}

	//for filling maps of gui field/int/string, retrieves hash with the fields and their values
	private HashMap getMethodFieldMap(Class to_use_class) {
		HashMap<String, Integer> temp_map = new HashMap<>();
		try {
			Field temp_field[] = to_use_class.getDeclaredFields();
			for (int i = 0; i < temp_field.length; i++) {
				temp_map.put(to_use_class.getSimpleName() + "." + temp_field[i].getName(), temp_field[i].getInt(temp_field[i]));
			}

		} catch (Exception excp) {
			showErrorDialog(excp.toString());
		}

		return temp_map;
	}

	//populate current dropdown
	private void resetFieldModel(HashMap<String, Integer> to_use_map) {
		//clear list
		current_field_model.removeAllElements();
		//get the set and populate from it
		Set<String> temp_set = to_use_map.keySet();
		for (String s : temp_set) {
			current_field_model.addElement(s);
		}

	}

	//command list population, called on node-tree drag
	public void setCommandList(java.lang.Object selectedObject) {
		myCommandListModel.removeAllElements();
		//on new dragging, reset the text box of current paramaters
		GUI_arg_textpane.setText(null);
		String class_string = "";
		try {
			if (selectedObject != null) {
				if (selectedObject instanceof Provider) {
					// setListData installs a new model and, like any JList model change, clears
					// the selection, so no method of the previous object stays selected.
					GUICommandList.setListData(prov_method_vector);
					resetFieldModel(prov_field_map);
					class_string = "Provider";
				} else if (selectedObject instanceof Call) {
					GUICommandList.setListData(call_method_vector);
					resetFieldModel(call_field_map);
					GUI_argument_field_list.setModel(current_field_model);
					class_string = "Call";
				} else if (selectedObject instanceof Connection) {
					GUICommandList.setListData(conn_method_vector);
					resetFieldModel(conn_field_map);
					class_string = "Connection";
				} else if (selectedObject instanceof TerminalConnection) {
					GUICommandList.setListData(termconn_method_vector);
					resetFieldModel(termconn_field_map);
					class_string = "TerminalConnection";
				} else if (selectedObject instanceof Address) {
					GUICommandList.setListData(addr_method_vector);
					resetFieldModel(addr_field_map);
					class_string = "Address";
				} else if (selectedObject instanceof Terminal) {
					if (selectedObject instanceof CiscoMediaTerminal) {
						GUICommandList.setListData(media_term_method_vector);
						resetFieldModel(media_term_field_map);
						class_string = "CiscoMediaTerminal";
					} else if (selectedObject instanceof CiscoRouteTerminal) {
						GUICommandList.setListData(route_term_method_vector);
						resetFieldModel(route_term_field_map);
						class_string = "CiscoRouteTerminal";
					} else if (selectedObject instanceof CiscoRemoteTerminal) {
						GUICommandList.setListData(remote_term_method_vector);
						resetFieldModel(remote_term_field_map);
						class_string = "CiscoRemoteTerminal";
					} else {
						GUICommandList.setListData(term_method_vector);
						resetFieldModel(term_field_map);
						class_string = "Terminal";
					}
				}
				GUI_argument_field_list.setModel(current_field_model);
				// Shows, for example, Caller Object: Call : followed by the object's toString;
				// with no family matched the class part is empty.
				GUI_current_obj_field.setText("Caller Object: " + class_string + " : " + selectedObject.toString());
			}
			// Set after the branches, so it changes even when no family matched; a null object
			// stored here stops handleSelectedCommand from invoking.
			curSelectedObj = selectedObject;
		} catch (Exception excp) {
			System.out.println("Exception in CommandPanel.setCommandList: " + excp.toString());
			showErrorDialog(excp.toString());
		}
	}

	//on double click or invoke button, launch the method
	private void handleSelectedCommand() {
		Generic_Method_Class current_method = (Generic_Method_Class) GUICommandList.getSelectedValue();
		try {
			GUI_arg_textpane.setText(null);
			//check if object got dragged to in the first place and if a command is not selected
			if ((current_method != null) && (curSelectedObj != null)) {
				//invoke the method on the dragged object with the built arguments
				// invoke needs exactly as many arguments as parameters, in order, each assignable
				// to its parameter; wrappers are unboxed for primitive parameters. A wrong count
				// or type, or null for a primitive, raises IllegalArgumentException, which lands
				// in the catch.
				java.lang.Object returned_obj = current_method.getCurrentMethod().invoke(curSelectedObj, argument_object_vector.toArray());
				// show the returned value in a tree frame depending on the return value options
				if (option_show_all.isSelected() || (option_show_only_get.isSelected() && ((current_method.getOutput().indexOf("get") != -1) || (current_method.getOutput().indexOf("is") == 0)))) {
					// The tree is built from the method name, the returned value and the declaring
					// class, with the main panel's icon manager; the frame's title is the method's
					// display string.
					JTAPITree aTree = GIT.retrieve_tree(current_method.getCurrentMethod().getName(), returned_obj, current_method.getCurrentMethod().getDeclaringClass(), jtapicore.myPanel.myIconManager);
					GuiViewTreeFrame GFVT = new GuiViewTreeFrame(aTree);
					GFVT.setTitle(current_method.getOutput());
				}
				//let the core keep track of created and deleted calls
				if (current_method.getCurrentMethod().getName().equals("createCall")) {
					// The value createCall returned is handed to the core as the new Call.
					jtapicore.handleCreateCall((Call) returned_obj);
				}
				if (current_method.getCurrentMethod().getName().equals("deleteCall")) {
					// Since invoke succeeded, argument_object_vector holds exactly the method's
					// arguments, and the first is taken as the Call being deleted; the vector is
					// cleared only after this.
					jtapicore.handleDeleteCall((Call) argument_object_vector.get(0));
				}
				//write to file formatted method name,arguments,invoked at on travel
				String final_log_line = "";
				String time_stamp = SDF.format(new Date());
				String current_method_name = current_method.getOutput();
				String current_arguments = argument_string_vector.toString();
				final_log_line = "Invoked At: " + time_stamp
						+ ";  Method: " + current_method_name
						+ "; Arguments: " + current_arguments;
				write_line(final_log_line);
				//reset stuff /lists/counter
				argument_object_vector.clear();
				argument_string_vector.clear();
				GUIArgumentList.setListData(argument_string_vector);
			}
		} catch (Exception excp) {
			String final_log_line = "";
			String time_stamp = SDF.format(new Date());
			String current_method_name = current_method.getOutput();
			String current_arguments = argument_string_vector.toString();
			final_log_line = "Invoked At: " + time_stamp
					+ ";  Method: " + current_method_name
					+ "; Arguments: " + current_arguments;
			// An InvocationTargetException wraps an exception thrown by the invoked method itself,
			// so its cause is what is shown and logged; reflection errors such as
			// IllegalArgumentException are shown as they are.
			if (excp instanceof InvocationTargetException) {
				showErrorDialog(((InvocationTargetException) excp).getCause().toString());
				write_line(final_log_line + "; Error: " + ((InvocationTargetException) excp).getCause().toString());
			} else {
				if (GUICommandList.getSelectedValue() == null) {
					showErrorDialog("No Method Selected!");
				} else {
					showErrorDialog(excp.toString());
				}
				write_line(final_log_line + "; Error: " + excp.toString());
			}
			excp.printStackTrace();
			//reset everything too if something went wrong
			arg_count = 0;
			argument_object_vector.clear();
			argument_string_vector.clear();
			GUIArgumentList.setListData(argument_string_vector);
		}
		// When a method was selected, clearing the selection fires GUICommandListValueChanged,
		// which sets arg_count to 0 again; with nothing selected the next call must start by
		// choosing a method.
		GUICommandList.clearSelection();
	}

	//add argument from the drag list
	public void addSelectedArgument(java.lang.Object selected_obj, String display) {
		try {
			Generic_Method_Class current_method = (Generic_Method_Class) GUICommandList.getSelectedValue();
			// A null object, or one arriving after every parameter already has an argument, is
			// ignored without a message.
			if ((selected_obj != null) && (arg_count < current_method.getCurrentMethod().getParameterTypes().length)) {
				Class tempClass = current_method.getCurrentMethod().getParameterTypes()[arg_count];
				if (tempClass.isInstance(selected_obj)) {
					argument_object_vector.add(selected_obj);//add it to object vector
					argument_string_vector.add(tempClass.getSimpleName() + " : " + display);
					//add gui display of the argument to the argument jlist
					GUIArgumentList.setListData(argument_string_vector);
					arg_count++;
					handleHowToHighlight(current_method);
				} else {

					System.out.println("Failed to add argument: " + "Needed: " + tempClass);
					System.out.println("Tried to added: " + selected_obj.getClass().getName());
				}
			}
		} catch (Exception excp) {
			if (GUICommandList.getSelectedValue() == null) {
				showErrorDialog("No Method Selected!");
			} else {
				showErrorDialog(excp.toString());
			}

			System.out.println("Exception in CommandPanel.addSelectedArgument: " + excp.toString());
		}
	}

	//add text field argument if it is a valid cast
	private void addTextArgument() {
		try {
			Generic_Method_Class current_method = (Generic_Method_Class) GUICommandList.getSelectedValue();
			String tempArg = GUIArgumentText.getText();
			if ((tempArg != null) && (tempArg.length() > 0) && (arg_count < current_method.getCurrentMethod().getParameterTypes().length)) {
				Class current_class_arg = current_method.getCurrentMethod().getParameterTypes()[arg_count];

				// Other types, including boxed Integer or Boolean parameters whose simple names
				// are not int or boolean, are refused with only a console message.
				if (!current_class_arg.isInstance(tempArg) && !current_class_arg.getSimpleName().equals("int")
						&& !(current_class_arg.getSimpleName().equals("boolean")) && !(current_class_arg.getSimpleName().equals("byte[]"))
						&& !(current_class_arg.getSimpleName().equals("InetAddress"))) {
					System.out.println("Trying to add a string as a: " + current_class_arg);
				} else {
					if (current_class_arg.isInstance(tempArg)) {
						argument_object_vector.add(GUIArgumentText.getText());
						argument_string_vector.add("String" + ": " + GUIArgumentText.getText());
						GUIArgumentList.setListData(argument_string_vector);
					} else if (current_class_arg.getSimpleName().equals("int")) {
						argument_object_vector.add(Integer.parseInt(GUIArgumentText.getText()));
						argument_string_vector.add("Integer" + ": " + GUIArgumentText.getText());
						GUIArgumentList.setListData(argument_string_vector);
					} else if (current_class_arg.getSimpleName().equals("boolean")) {
						argument_object_vector.add(Boolean.parseBoolean(GUIArgumentText.getText()));
						argument_string_vector.add("Boolean" + ": " + GUIArgumentText.getText());
						GUIArgumentList.setListData(argument_string_vector);
					} else if (current_class_arg.getSimpleName().equals("byte[]")) {
						argument_object_vector.add(GUIArgumentText.getText().getBytes());
						argument_string_vector.add("byte[]" + ": " + GUIArgumentText.getText());
						GUIArgumentList.setListData(argument_string_vector);
					} else if (current_class_arg.getSimpleName().equals("InetAddress")) {
						// The label shows the resolved InetAddress, whose toString has the form
						// host name/address.
						InetAddress temp = InetAddress.getByName(GUIArgumentText.getText());
						argument_object_vector.add(temp);
						argument_string_vector.add("InetAddress" + ": " + temp);
						GUIArgumentList.setListData(argument_string_vector);
					}
					// Reached only after a value was added; a parse failure throws before this,
					// leaving arg_count and the text field as they were.
					arg_count++;
					handleHowToHighlight(current_method);
					GUIArgumentText.setText("");
				}
			}
		} catch (Exception excp) {
			System.out.println("Exception in CommandPanel.addTextArgument: " + excp.toString());
			excp.printStackTrace();
			showErrorDialog(excp.toString());

		}
	}

	//same as above, but for integer fields
	private void addIntArgument() {
		try {
			Generic_Method_Class current_method = (Generic_Method_Class) GUICommandList.getSelectedValue();
			if ((current_method != null) && (arg_count < current_method.getCurrentMethod().getParameterTypes().length)) {
				Class current_class_arg = current_method.getCurrentMethod().getParameterTypes()[arg_count];
				//get from field field map
				String temp_list_choice = GUI_argument_field_list.getSelectedItem().toString();
				Integer tempArg = global_field_map.get(current_method.getCurrentMethod().getDeclaringClass()).get(temp_list_choice);
				if (tempArg != null) {
					// Only a primitive int parameter takes a constant; invoke unboxes the Integer
					// from the map.
					if (current_class_arg.getSimpleName().equals("int")) {
						argument_object_vector.add(tempArg);
						argument_string_vector.add("Integer" + " : " + temp_list_choice + " : " + tempArg);
						GUIArgumentList.setListData(argument_string_vector);
						arg_count++;
						handleHowToHighlight(current_method);
					} else {
						System.out.println("Trying to add a int as a: " + current_class_arg);
					}
				} else {
					System.out.println("argument doesn't exist");
				}
			}
		} catch (Exception excp) {
			System.out.println("Exception in CommandPanel.addIntArgument: " + excp.toString());
			excp.printStackTrace();
			showErrorDialog(excp.toString());
		}
	}

	//decrease count and change the highlighted one as selections are taken off
	private void removeSelectedArgument() {
		try {
			java.lang.Object tempObj = GUIArgumentList.getSelectedValue();
			if (tempObj != null) {
				arg_count--;
				Generic_Method_Class current_method = (Generic_Method_Class) GUICommandList.getSelectedValue();
				handleHowToHighlight(current_method);

			}
		} catch (Exception excp) {
			System.out.println("Exception on CommandPanel.removeSelectedArgument: " + excp.toString());
			showErrorDialog(excp.toString());
		}
	}

	//handles highlighting of associated paramters with the method
	private void handleHowToHighlight(Generic_Method_Class GMC) {
		//methods without parameter names fall back to the parameter types
		if (GMC.getParameters() == null) {
			handleHighLightText(GMC.getCurrentMethod().getParameterTypes());
		} else {
			//otherwise use the parameter names
			handleHighLightText(GMC.getParameters());
		}
	}

	//for strings with no parameters and just types
	private void handleHighLightText(Class[] classes) {
		Style temp_style = null;
		//reset the string
		GUI_arg_textpane.setText("");
		int temp_caret = 0;
		//loop through all paramters
		for (int i = 0; i < classes.length; i++) {
			//if the current count is the same as it, its current so make it a highlighted color
			if (i == arg_count) {
				temp_style = arg_style_current;
				//set the caret position to go to the first non-highlighted arg
				temp_caret = doc.getLength();
			} else {
				temp_style = arg_style_notcurrent;
			}
			try {
				//seperate them with commas
				if (i < classes.length - 1) {
					doc.insertString(doc.getLength(), classes[i].getSimpleName() + ", ", temp_style);
				} else {
					doc.insertString(doc.getLength(), classes[i].getSimpleName() + " ", temp_style);
				} //no need to seperate last element with comma
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		//set handoff to the caret
		GUI_arg_textpane.setCaretPosition(temp_caret);
	}

	//similar for parameters
	private void handleHighLightText(Vector<String> param_set) {
		Style temp_style = null;
		//reset the text pane
		GUI_arg_textpane.setText("");
		//caret position to be put at first non-highlighted element
		int temp_caret = 0;
		//loop through paramters vector for the current pane
		for (int i = 0; i < param_set.size(); i++) {
			//set highlighted color and caret pos
			if (i == arg_count) {
				temp_style = arg_style_current;
				temp_caret = doc.getLength();
			} else {
				temp_style = arg_style_notcurrent;
			}
			try {
				//seperate using comma and space
				if (i < param_set.size() - 1) {
					doc.insertString(doc.getLength(), param_set.get(i) + ", ", temp_style);
				} else {
					doc.insertString(doc.getLength(), param_set.get(i) + " ", temp_style);
				}//except for last element (no comma)
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		//set the carret to be at the first non-highlighted position
		GUI_arg_textpane.setCaretPosition(temp_caret);
	}

	//on click of drag method, high light first required param (and display it)
	private void handleArgumentForSelectedCommand() {
		//only show when method is selected (from app start)
		try {
			Generic_Method_Class current_method = (Generic_Method_Class) GUICommandList.getSelectedValue();
			if (current_method != null) {
				argument_string_vector.clear();
				argument_object_vector.clear();
				//clear the pane as well
				GUI_arg_textpane.setText(null);
				GUIArgumentList.setListData(argument_string_vector);
				// A method without parameters leaves the syntax pane empty, as it was cleared just
				// above.
				if ((current_method.getCurrentMethod() != null) && (current_method.getCurrentMethod().getParameterTypes().length > 0)) {
					handleHowToHighlight(current_method);
				}

			}
		} catch (Exception excp) {
			System.out.println("Exception on CommandPanel.handleArgumentForSelectedCommand: " + excp.toString());
			excp.printStackTrace();
			showErrorDialog(excp.toString());
		}
	}

	/**
	 * Builds the widgets, menus and layouts and wires them to the handlers below. replace_popup
	 * holds the Replace With and Insert submenus for the argument list; command_option_menu holds
	 * the return value choices for the method list.
	 */
	private void initComponents() {

        replace_popup = new javax.swing.JPopupMenu();
        replace_top_menu = new javax.swing.JMenu();
        replace_option = new javax.swing.JMenuItem();
        replace_field = new javax.swing.JMenuItem();
        replace_string = new javax.swing.JMenuItem();
        replace_boolean = new javax.swing.JMenuItem();
        insert_extra_options = new javax.swing.JMenu();
        insert_true_option = new javax.swing.JMenuItem();
        insert_false_option = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        insert_ciscomediacap = new javax.swing.JMenuItem();
        insert_array = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        insert_null = new javax.swing.JMenuItem();
        insert_fwd = new javax.swing.JMenuItem();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        command_option_menu = new javax.swing.JPopupMenu();
        option_menu_holder = new javax.swing.JMenu();
        option_show_only_get = new javax.swing.JCheckBoxMenuItem();
        option_show_all = new javax.swing.JCheckBoxMenuItem();
        buttonGroup1 = new javax.swing.ButtonGroup();
        GUIMainSplitPane = new javax.swing.JSplitPane();
        GUIArgumentPanel = new javax.swing.JPanel();
        GUIArgumentText = new javax.swing.JTextField();
        ArgumentListPane = new javax.swing.JScrollPane();
        GUIArgumentList = new javax.swing.JList();
        GUI_argument_field_list = new javax.swing.JComboBox();
        arg_syntax_scroll = new javax.swing.JScrollPane();
        GUI_arg_textpane = new javax.swing.JTextPane();
        GUIAddTextArg = new javax.swing.JButton();
        GUIMethodPanel = new javax.swing.JPanel();
        CommandListPane = new javax.swing.JScrollPane();
        GUICommandList = new javax.swing.JList();
        GUI_current_obj_field = new javax.swing.JTextField();
        execute_button = new javax.swing.JButton();

        replace_top_menu.setText("Replace With");

        replace_option.setText("From Tree");
        replace_option.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                replace_optionActionPerformed(evt);
            }
        });
        replace_top_menu.add(replace_option);

        replace_field.setText("From Fields");
        replace_field.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                replace_fieldActionPerformed(evt);
            }
        });
        replace_top_menu.add(replace_field);

        replace_string.setText("From Text");
        replace_string.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                replace_stringActionPerformed(evt);
            }
        });
        replace_top_menu.add(replace_string);

        replace_boolean.setText("Toggle True/False");
        replace_boolean.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                replace_booleanActionPerformed(evt);
            }
        });
        replace_top_menu.add(replace_boolean);

        replace_popup.add(replace_top_menu);

        insert_extra_options.setText("Insert");

        insert_true_option.setText("Insert 'True'");
        insert_true_option.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                insert_true_optionActionPerformed(evt);
            }
        });
        insert_extra_options.add(insert_true_option);

        insert_false_option.setText("Insert 'False'");
        insert_false_option.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                insert_false_optionActionPerformed(evt);
            }
        });
        insert_extra_options.add(insert_false_option);
        insert_extra_options.add(jSeparator1);

        insert_ciscomediacap.setText("Insert 'CiscoMediaCapability[]'");
        insert_ciscomediacap.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                insert_ciscomediacapActionPerformed(evt);
            }
        });
        insert_extra_options.add(insert_ciscomediacap);

        insert_array.setText("Insert 'Object[]'");
        insert_array.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                insert_arrayActionPerformed(evt);
            }
        });
        insert_extra_options.add(insert_array);
        insert_extra_options.add(jSeparator2);

        insert_null.setText("Insert 'null'");
        insert_null.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                insert_nullActionPerformed(evt);
            }
        });
        insert_extra_options.add(insert_null);

        insert_fwd.setText("Insert CallControlFwd[]");
        insert_fwd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                insert_fwdActionPerformed(evt);
            }
        });
        insert_extra_options.add(insert_fwd);

        replace_popup.add(insert_extra_options);

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        option_menu_holder.setText("Return Values");

        // Show 'Get'/'Is' Only starts ticked. The two items are independent check boxes, and a
        // ticked Show for All Methods wins over the other.
        option_show_only_get.setSelected(true);
        option_show_only_get.setText("Show 'Get'/'Is' Only");
        option_menu_holder.add(option_show_only_get);

        option_show_all.setText("Show for All Methods");
        option_menu_holder.add(option_show_all);

        command_option_menu.add(option_menu_holder);

        GUIMainSplitPane.setBorder(null);
        GUIMainSplitPane.setDividerLocation(250);
        // In a vertical split the left component is the top one, so the method list sits above the
        // argument panel, with the divider 250 pixels from the top.
        GUIMainSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        GUIArgumentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Argument List", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 10), new java.awt.Color(0, 99, 130))); // NOI18N

        GUIArgumentText.setToolTipText("Enter a String, int or boolean argument here");
        // Pressing Enter in the text field adds the argument just as the Add Argument button does.
        GUIArgumentText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GUIArgumentTextActionPerformed(evt);
            }
        });

        ArgumentListPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        GUIArgumentList.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        GUIArgumentList.setForeground(new java.awt.Color(0, 99, 130));
        GUIArgumentList.setToolTipText("Current List of Arguments");
        GUIArgumentList.setPreferredSize(new java.awt.Dimension(300, 0));
        GUIArgumentList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GUIArgumentListMouseClicked(evt);
            }
            // Press and release both go to the popup handler because the popup trigger arrives on
            // press on some platforms and on release on others.
            public void mousePressed(java.awt.event.MouseEvent evt) {
                GUIArgumentListMouseReleased(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                GUIArgumentListMouseReleased(evt);
            }
        });
        ArgumentListPane.setViewportView(GUIArgumentList);

        GUI_argument_field_list.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        GUI_argument_field_list.setForeground(new java.awt.Color(0, 99, 130));
        GUI_argument_field_list.setToolTipText("");
        // Picking a constant in the dropdown adds it at once as an int argument.
        GUI_argument_field_list.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GUI_argument_field_listActionPerformed(evt);
            }
        });

        GUI_arg_textpane.setEditable(false);
        GUI_arg_textpane.setFont(new java.awt.Font("Arial Narrow", 0, 11)); // NOI18N
        GUI_arg_textpane.setToolTipText("");
        GUI_arg_textpane.setFocusable(false);
        arg_syntax_scroll.setViewportView(GUI_arg_textpane);

        GUIAddTextArg.setText("Add Argument");
        GUIAddTextArg.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GUIAddTextArgActionPerformed(evt);
            }
        });

        GroupLayout GUIArgumentPanelLayout = new GroupLayout(GUIArgumentPanel);
        GUIArgumentPanel.setLayout(GUIArgumentPanelLayout);
        GUIArgumentPanelLayout.setHorizontalGroup(
            GUIArgumentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GUIArgumentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(GUIArgumentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ArgumentListPane, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE)
                    .addComponent(GUI_argument_field_list, 0, 318, Short.MAX_VALUE)
                    .addComponent(arg_syntax_scroll, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE)
                    .addGroup(GUIArgumentPanelLayout.createSequentialGroup()
                        .addComponent(GUIArgumentText, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(GUIAddTextArg)))
                .addContainerGap())
        );
        GUIArgumentPanelLayout.setVerticalGroup(
            GUIArgumentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, GUIArgumentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(arg_syntax_scroll, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ArgumentListPane, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(GUI_argument_field_list, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(GUIArgumentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(GUIAddTextArg)
                    .addComponent(GUIArgumentText, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
        );

        GUIMainSplitPane.setRightComponent(GUIArgumentPanel);

        GUIMethodPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Method List", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 10), new java.awt.Color(0, 99, 130))); // NOI18N

        GUICommandList.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        GUICommandList.setForeground(new java.awt.Color(0, 99, 130));
        GUICommandList.setToolTipText("Drag an Object from the tree in here");
        // Every selection change resets the argument state for the newly chosen method.
        GUICommandList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                GUICommandListValueChanged(evt);
            }
        });
        GUICommandList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GUICommandListMouseClicked(evt);
            }
            // As with the argument list, press and release both check for the popup trigger, here
            // to show the return value options.
            public void mousePressed(java.awt.event.MouseEvent evt) {
                GUICommandListMouseReleased(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                GUICommandListMouseReleased(evt);
            }
        });
        CommandListPane.setViewportView(GUICommandList);

        GUI_current_obj_field.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        GUI_current_obj_field.setForeground(new java.awt.Color(180, 3, 0));
        GUI_current_obj_field.setFocusable(false);

        GroupLayout GUIMethodPanelLayout = new GroupLayout(GUIMethodPanel);
        GUIMethodPanel.setLayout(GUIMethodPanelLayout);
        GUIMethodPanelLayout.setHorizontalGroup(
            GUIMethodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, GUIMethodPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(GUIMethodPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(CommandListPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE)
                    .addComponent(GUI_current_obj_field, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE))
                .addContainerGap())
        );
        GUIMethodPanelLayout.setVerticalGroup(
            GUIMethodPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GUIMethodPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(GUI_current_obj_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(CommandListPane, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE))
        );

        GUIMainSplitPane.setLeftComponent(GUIMethodPanel);

        execute_button.setText("Invoke Method");
        execute_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                execute_buttonActionPerformed(evt);
            }
        });

        // The split pane takes the panel's extra height; the invoke button sits below it at full
        // width with a 10 pixel gap on the right.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(GUIMainSplitPane)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(execute_button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(10, 10, 10))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(GUIMainSplitPane, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(execute_button)
                .addContainerGap())
        );
    }

    private void GUIAddTextArgActionPerformed(java.awt.event.ActionEvent evt) {
        addTextArgument();
    }

    private void GUICommandListMouseReleased(java.awt.event.MouseEvent evt) {
        // show the return value options menu
        if (evt.isPopupTrigger()) {
            command_option_menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }

    /**
     * The single Insert_CallControlFwd dialog made in the constructor is reused, so clearform runs
     * before each showing.
     */
    private void insert_fwdActionPerformed(java.awt.event.ActionEvent evt) {
        ICCF.clearform();
        ICCF.setVisible(true);
    }

    /**
     * Offers null for the parameter at arg_count whatever its type. For a reference parameter
     * invoke passes it through; for a primitive one invoke throws IllegalArgumentException. A null
     * argument cannot later be replaced, since the replace handlers treat null as nothing
     * selected.
     */
    private void insert_nullActionPerformed(java.awt.event.ActionEvent evt) {
        Generic_Method_Class GMC = (Generic_Method_Class) GUICommandList.getSelectedValue();
        if (arg_count < GMC.getCurrentMethod().getParameterTypes().length) {
            Class cur_class = GMC.getCurrentMethod().getParameterTypes()[arg_count];
            argument_string_vector.add(cur_class.getSimpleName() + " : " + "NULL");
            argument_object_vector.add(null);
            GUIArgumentList.setListData(argument_string_vector);
            arg_count++;
            handleHowToHighlight(GMC);
        }
    }

    private void GUIArgumentTextActionPerformed(java.awt.event.ActionEvent evt) {
        addTextArgument();
    }

    /**
     * The dialog receives the expected parameter type, so a String[] parameter passes
     * String[].class.
     */
    private void insert_arrayActionPerformed(java.awt.event.ActionEvent evt) {
        Generic_Method_Class GMC = (Generic_Method_Class) GUICommandList.getSelectedValue();
        //only check this argument if the methd has parameters
        if ((GMC != null) && (GMC.getCurrentMethod().getParameterTypes().length > 0)) {
            if (arg_count < GMC.getCurrentMethod().getParameterTypes().length) {
                // then call the insert array frame to make the array by hand
                Class current_type = GMC.getCurrentMethod().getParameterTypes()[arg_count];
                // pass in type of the array
                Insert_Array IA = new Insert_Array(this, current_type);
                IA.setVisible(true);
            }
        }
    }

    /**
     * A new dialog is built on every use, unlike the reused CallControlFwd dialog.
     */
    private void insert_ciscomediacapActionPerformed(java.awt.event.ActionEvent evt) {
        //create the frame to allow at least one cisco media cap to be added
        Insert_CiscoMediaCap ICM = new Insert_CiscoMediaCap(this);
        ICM.setVisible(true);
    }

    private void insert_ipAddrActionPerformed(java.awt.event.ActionEvent evt, int mode) {
        insertInetAddressArg(mode, arg_count);
    }

    /**
     * Flips the selected Boolean argument in place: true becomes false and any other Boolean
     * becomes true. The argument list's selected index is used directly in argument_object_vector,
     * which works because the two argument vectors are kept parallel.
     */
    private void replace_booleanActionPerformed(java.awt.event.ActionEvent evt) {
        int to_replace_index = GUIArgumentList.getSelectedIndex();
        java.lang.Object to_replace = to_replace_index < 0 ? null : argument_object_vector.get(to_replace_index);
        // An index of -1 (no selection) or a null argument ends here with only a console message.
        if (to_replace == null) {
            System.out.println("Nothing valid was selected from the argument list");
            return;
        }
        java.lang.Object to_replace_with = null;
        if (Boolean.class.isInstance(to_replace)) {
            if (to_replace.toString().equals("true")) {
                to_replace_with = false;
            } else {
                to_replace_with = true;
            }
            argument_object_vector.set(to_replace_index, to_replace_with);
            argument_string_vector.set(to_replace_index, "Boolean" + " : " + (to_replace_with));
            GUIArgumentList.setListData(argument_string_vector);
        } else {
            System.out.println("CANNOT REPLACE");
            showErrorDialog("Cannot replace");
        }
    }

    private void execute_button1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void CommandList1ValueChanged(javax.swing.event.ListSelectionEvent evt) {
    }

    private void CommandList1MouseClicked(java.awt.event.MouseEvent evt) {
    }

    private void argument_field_list1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void RemoveArgument1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void ArgumentList1MouseReleased(java.awt.event.MouseEvent evt) {
    }

    private void ArgumentList1MouseClicked(java.awt.event.MouseEvent evt) {
    }

    private void insert_false_optionActionPerformed(java.awt.event.ActionEvent evt) {
        insertBooleanArg(false, arg_count);
    }

    private void insert_true_optionActionPerformed(java.awt.event.ActionEvent evt) {
        insertBooleanArg(true, arg_count);
    }

    /**
     * Adds a fixed Boolean for the parameter at arg_count only when that parameter is the
     * primitive boolean; a boxed Boolean parameter is refused with a dialog because its simple
     * name differs.
     */
    private void insertBooleanArg(Boolean to_insert, int where) {
        Generic_Method_Class GMC = (Generic_Method_Class) GUICommandList.getSelectedValue();
        // only proceed if less arguments exist than paramters of that method (don't want to add too many)
        if (arg_count < GMC.getCurrentMethod().getParameterTypes().length) {
            Class current_class_arg = GMC.getCurrentMethod().getParameterTypes()[arg_count];
            // check if the current argument expects a boolean , so that string is not added
            if (current_class_arg.getSimpleName().equals("boolean")) {
                argument_object_vector.add(to_insert);
                argument_string_vector.add("Boolean : " + to_insert);
                GUIArgumentList.setListData(argument_string_vector);
                arg_count++;
                handleHowToHighlight(GMC);
            } else {
                System.out.println("Cannot insert boolean: " + to_insert);
                showErrorDialog("Cannot insert boolean: " + to_insert);
            }
        }

    }

    private void insertInetAddressArg(int mode, int where) {
        Generic_Method_Class GMC = (Generic_Method_Class) GUICommandList.getSelectedValue();
        // find InetAddress
        InetAddress temp = null;
        if (arg_count< GMC.getCurrentMethod().getParameterTypes().length){
            Class current_class_arg = GMC.getCurrentMethod().getParameterTypes()[arg_count];
            
           
            // check if the current argument expects a InetAddress , so that string/boolean is not added
            if (current_class_arg.getSimpleName().equals("InetAddress")) {
                try {
                    Enumeration nics = NetworkInterface.getNetworkInterfaces();
                    while(nics.hasMoreElements()) {
                        NetworkInterface iface = (NetworkInterface)nics.nextElement();
                        Enumeration ips = iface.getInetAddresses();
                        while(ips.hasMoreElements()) {
                            InetAddress iAddr = (InetAddress)ips.nextElement();
                            if ((iAddr instanceof Inet4Address) && mode==0 &&
                                !(iAddr.getHostAddress().equals("127.0.0.1"))) {
                                    temp = iAddr;
                                    break;
                            } else if ((iAddr instanceof Inet6Address) && mode==1 && 
                                !(iAddr.getHostAddress().equals("::1")) && 
                                   !(iAddr.getHostAddress().equals("0:0:0:0:0:0:0:1")) &&
                                        !(iAddr.getHostAddress().startsWith("fe80"))) {
                                            temp = iAddr;
                                            break;
                            }
                        }
                    }
                } catch(Exception e) {
                    System.out.println("Caught Exception while finding InetAddress on local host " + e);
                    showErrorDialog("Caught Exception while finding InetAddress on local host");
                }

                argument_object_vector.add(temp);
                argument_string_vector.add("InetAddress : " + temp);
                GUIArgumentList.setListData(argument_string_vector);
                arg_count++;
                handleHowToHighlight(GMC);
            } else {
                System.out.println("No InetAddress found with IP Addressing Mode: " + mode);
                showErrorDialog("Cannot insert IP Address with IP Addressing Mode: " + mode);
            }
        }
        
    }

    /**
     * Replaces the selected argument with the text field contents parsed to the old argument's own
     * type, so the value keeps its type: a String stays a String, an Integer is re-parsed with
     * parseInt, a Boolean with parseBoolean and a byte[] with getBytes. InetAddress and tree
     * objects cannot be replaced this way and show Cannot replace.
     */
    private void replace_stringActionPerformed(java.awt.event.ActionEvent evt) {
        int to_replace_index = GUIArgumentList.getSelectedIndex();
        java.lang.Object to_replace = to_replace_index < 0 ? null : argument_object_vector.get(to_replace_index);
        if (to_replace == null) {
            System.out.println("Nothing valid was selected from the argument list");
            return;
        }
        java.lang.Object to_replace_with = null;
        // what type are to be replacing with?
        if (String.class.isInstance(to_replace)
                || Integer.class.isInstance(to_replace)
                || Boolean.class.isInstance(to_replace) || byte[].class.isInstance(to_replace)) {
            if (String.class.isInstance(to_replace)) {
                to_replace_with = GUIArgumentText.getText();
                argument_object_vector.set(to_replace_index, to_replace_with);
                argument_string_vector.set(to_replace_index, "String" + " : " + (to_replace_with));
            } else if (Integer.class.isInstance(to_replace)) {
                to_replace_with = Integer.parseInt(GUIArgumentText.getText());
                argument_object_vector.set(to_replace_index, to_replace_with);
                argument_string_vector.set(to_replace_index, "Integer" + " : " + (to_replace_with));
            } else if (Boolean.class.isInstance(to_replace)) {
                to_replace_with = Boolean.parseBoolean(GUIArgumentText.getText());
                argument_object_vector.set(to_replace_index, to_replace_with);
                argument_string_vector.set(to_replace_index, "Boolean" + " : " + (to_replace_with));
            } else if (byte[].class.isInstance(to_replace)) {
                to_replace_with = (GUIArgumentText.getText()).getBytes();
                argument_object_vector.set(to_replace_index, to_replace_with);
                argument_string_vector.set(to_replace_index, "byte[]" + " : " + (GUIArgumentText.getText()));
            }

            GUIArgumentList.setListData(argument_string_vector);
        } else {
            System.out.println("CANNOT REPLACE");
            showErrorDialog("Cannot replace");
        }
    }

    /**
     * Only an Integer argument can take a constant. The value comes from the map of the selected
     * method's declaring class, as in addIntArgument, and the label records the key and value,
     * e.g. Integer : Call.X : followed by its value.
     */
    private void replace_fieldActionPerformed(java.awt.event.ActionEvent evt) {
        int to_replace_index = GUIArgumentList.getSelectedIndex();
        java.lang.Object to_replace = to_replace_index < 0 ? null : argument_object_vector.get(to_replace_index);
        if (to_replace == null) {
            System.out.println("Nothing valid was selected from the argument list");
            return;
        }
        java.lang.Object to_replace_with = null;
        // what type am I replacing with?
        if (Integer.class.isInstance(to_replace)) {
            Generic_Method_Class GMC = (Generic_Method_Class) GUICommandList.getSelectedValue();
            to_replace_with = global_field_map.get(GMC.getCurrentMethod().getDeclaringClass()).get(GUI_argument_field_list.getSelectedItem());
            argument_object_vector.set(to_replace_index, to_replace_with);
            argument_string_vector.set(to_replace_index, "Integer" + " : " + GUI_argument_field_list.getSelectedItem() + " : " + (to_replace_with));
            GUIArgumentList.setListData(argument_string_vector);
        } else {
            System.out.println("CANNOT REPLACE");
            showErrorDialog("Cannot replace");
        }
    }

    /**
     * getSelectedIndex is -1 while the dropdown is empty or has no selection, and then nothing is
     * added.
     */
    private void GUI_argument_field_listActionPerformed(java.awt.event.ActionEvent evt) {
        if (GUI_argument_field_list.getSelectedIndex() >= 0) {
            addIntArgument();
        }
    }

    /**
     * arg_count is reset first; the call uses the arguments already gathered in
     * argument_object_vector.
     */
    private void execute_buttonActionPerformed(java.awt.event.ActionEvent evt) {
        arg_count = 0;
        handleSelectedCommand();
    }

    /**
     * The replacement source follows the old argument's type: a String takes the text field, an
     * Integer the chosen constant, anything else the object selected in the main tree. Even for
     * String and Integer a tree selection must exist, because the null check comes first.
     */
    private void replace_optionActionPerformed(java.awt.event.ActionEvent evt) {
        //if a node in tree is selected, use this to replace the text field can be replaced with any object
        int to_replace_index = GUIArgumentList.getSelectedIndex();
        //get the current argument object
        java.lang.Object to_replace = to_replace_index < 0 ? null : argument_object_vector.get(to_replace_index);
        //get what tree item is selected
        java.lang.Object selected_obj = jtapicore.myPanel.myTree.getSelectedObject();
        if (selected_obj == null || to_replace == null) {
            showErrorDialog("Nothing valid was selected from the argument list");
            return;
        }
        //swtich is needed if replacing with a string because the value is in the veiw
        if (String.class.isInstance(to_replace)) {
            selected_obj = GUIArgumentText.getText();
        } else if (Integer.class.isInstance(to_replace)) {
            Generic_Method_Class GMC = (Generic_Method_Class) GUICommandList.getSelectedValue();
            selected_obj = global_field_map.get(GMC.getCurrentMethod().getDeclaringClass()).get(GUI_argument_field_list.getSelectedItem());
        }
        // The runtime classes must match exactly, so a subclass or another implementation of the
        // same interface is refused.
        if (selected_obj.getClass().equals(to_replace.getClass())) {
            Generic_Method_Class GMC = (Generic_Method_Class) GUICommandList.getSelectedValue();
            // The label uses the declared parameter type at that index, matching the form
            // addSelectedArgument gives.
            String class_string = GMC.getCurrentMethod().getParameterTypes()[to_replace_index].getSimpleName();
            //replace current with selected obj (same class though)
            argument_object_vector.set(to_replace_index, selected_obj);
            argument_string_vector.set(to_replace_index, class_string + " : " + selected_obj);
            GUIArgumentList.setListData(argument_string_vector);
        } else {
            System.out.println("CANNOT REPLACE");
            showErrorDialog("Cannot replace");
        }
    }

    private void GUIArgumentListMouseReleased(java.awt.event.MouseEvent evt) {
        // to handle the replace with
        if (evt.isPopupTrigger()) {
            replace_popup.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }

    private void GUIArgumentListMouseClicked(java.awt.event.MouseEvent evt) {
    }

    /**
     * The first click of a double click has already selected the method, which clears arguments
     * only if the selection changed; double clicking the method already selected keeps the
     * arguments gathered for it.
     */
    private void GUICommandListMouseClicked(java.awt.event.MouseEvent evt) {
        // double click invokes the selected method
        if (evt.getClickCount() >= 2) {
            arg_count = 0;
            handleSelectedCommand();
        }
    }

    /**
     * Fires on every selection change, including the clear after an invoke and the clear caused by
     * setListData in setCommandList.
     */
    private void GUICommandListValueChanged(javax.swing.event.ListSelectionEvent evt) {
        arg_count = 0;
        handleArgumentForSelectedCommand();
    }
    private javax.swing.JScrollPane ArgumentListPane;
    private javax.swing.JScrollPane CommandListPane;
    private javax.swing.JButton GUIAddTextArg;
    private javax.swing.JList GUIArgumentList;
    private javax.swing.JPanel GUIArgumentPanel;
    private javax.swing.JTextField GUIArgumentText;
    private javax.swing.JList GUICommandList;
    public javax.swing.JSplitPane GUIMainSplitPane;
    private javax.swing.JPanel GUIMethodPanel;
    private javax.swing.JTextPane GUI_arg_textpane;
    private javax.swing.JComboBox GUI_argument_field_list;
    private javax.swing.JTextField GUI_current_obj_field;
    private javax.swing.JScrollPane arg_syntax_scroll;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JPopupMenu command_option_menu;
    private javax.swing.JButton execute_button;
    private javax.swing.JMenuItem insert_array;
    private javax.swing.JMenuItem insert_ciscomediacap;
    private javax.swing.JMenu insert_extra_options;
    private javax.swing.JMenuItem insert_false_option;
    private javax.swing.JMenuItem insert_fwd;
    private javax.swing.JMenuItem insert_null;
    private javax.swing.JMenuItem insert_true_option;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JMenu option_menu_holder;
    private javax.swing.JCheckBoxMenuItem option_show_all;
    private javax.swing.JCheckBoxMenuItem option_show_only_get;
    private javax.swing.JMenuItem replace_boolean;
    private javax.swing.JMenuItem replace_field;
    private javax.swing.JMenuItem replace_option;
    private javax.swing.JPopupMenu replace_popup;
    private javax.swing.JMenuItem replace_string;
    private javax.swing.JMenu replace_top_menu;
    /**
     * With a null parent the modal dialog is centred on the screen and blocks the calling handler
     * until it is closed.
     */
    private void showErrorDialog(String msg) {

        JOptionPane.showMessageDialog(null, msg, "Exception", JOptionPane.ERROR_MESSAGE);
    }
}
