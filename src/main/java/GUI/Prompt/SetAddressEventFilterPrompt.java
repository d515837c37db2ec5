/*
 * Lets the user edit the boolean options of an event filter through one check box per option. The
 * options are found by reflection: each public method of the filter class whose name starts with
 * "set" gives an option name. setupMethods looks up a boolean setter and a no-argument getter for
 * each name, and keeps them in lists that line up by index with myCheckBoxes. The boxes start from
 * the getters' values on the current filter. Ok pushes every box through its setter, hands the
 * filter to applyFilter and disposes the frame.
 */
package GUI.Prompt;

import com.cisco.jtapi.extensions.CiscoAddrEvFilter;
import com.cisco.jtapi.extensions.CiscoAddress;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SpringLayout;

public class SetAddressEventFilterPrompt extends JFrame 
{
    /**
     * Gaps in pixels for the SpringLayout constraints: borders around the content, no gap between
     * check boxes, and a larger gap before the first box and around the buttons.
     */
    private static final int LEFTBORDER = 15;
    private static final int RIGHTBORDER = 15;
    private static final int TOPBORDER = 15;
    private static final int BOTBORDER = 15;
    private static final int PADSPACE = 0;
    private static final int LARGEPADSPACE = 5;
    
    /**
     * Index i of this list and of the two method lists refers to the same option.
     */
    private LinkedList<JCheckBox> myCheckBoxes;
    private LinkedList<Method> myGetMethods;
    private LinkedList<Method> mySetMethods;
    
    /**
     * Set only by the public constructor; applyFilter uses it when Ok is pressed.
     */
    private CiscoAddress myAddress;
    private Class<?> myFilterClass;
    private Object myFilter;
    private String myName;
    
    private JButton ok;
    private JButton cancel;
    private JButton selectAll;
    
    /** Creates new form SetAddressEventFilterPrompt */
    public SetAddressEventFilterPrompt(CiscoAddress addr) 
    {
        // setupGUI runs inside the delegated constructor before myAddress is assigned. This works
        // because the address is read only later, in applyFilter.
        this(CiscoAddrEvFilter.class, addr.getFilter(), addr.getName());
        myAddress = addr;
    }

    /** Shows the options of a filter of the given class under the name; Ok calls applyFilter. */
    protected SetAddressEventFilterPrompt(Class<?> filterClass, Object filter, String name) 
    {
        // These fields must be set before setupGUI, which reflects over myFilterClass, labels the
        // frame with myName and reads myFilter.
        myFilterClass = filterClass;
        myFilter = filter;
        myName = name;
        
        setupGUI();
        // pack sizes the frame from the SpringLayout edges set on the content pane: the east edge
        // follows the widest component and the south edge follows the Select All button.
        pack();
    }

    private void setupGUI()
    {
        setupGUISettings();
        setupEventFilterOptions();
    }

    private void setupGUISettings() 
    {
        setTitle("Event Filter");
        // Closing the window disposes it without touching the filter, just like Cancel.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);
        
        getContentPane().setLayout(new SpringLayout());
    }
    
    private void setupEventFilterOptions()
    {
        // getMethods returns only public methods, inherited ones included, and the order of the
        // boxes follows the order of this array.
        Method[] methods = myFilterClass.getMethods();
        
        if(methods != null)
        {
            LinkedList<String> methodNames = new LinkedList<String>();
        
            for(int i = 0; i < methods.length; i++)
            {
                String methodName = methods[i].getName();

                // Example: a method setFoo adds the option name Foo, which becomes the box label
                // and is later used to look up setFoo(boolean) and getFoo().
                if(methodName.startsWith("set"))
                {
                    methodNames.addLast(methods[i].getName().substring(3));
                }
            }
        
            // The order matters: the boxes must exist before initializeCheckBoxes runs, and it
            // also needs the getters found by setupMethods.
            setupElements(methodNames);
            setupMethods(methodNames);
            initializeCheckBoxes();
        }
    }
    
    
    private void setupElements(LinkedList<String> eventFilterOptions)
    {
        myCheckBoxes = new LinkedList<JCheckBox>();
        Container myContentPane = getContentPane();
        // The cast holds because setupGUISettings installed a SpringLayout on the content pane.
        SpringLayout myLayout = (SpringLayout) (myContentPane.getLayout());

        JComponent lastComponent = null;
        JComponent curComponent = new JLabel(myName);
        // Tracks the widest component, so the content pane's east edge and the button widths
        // follow it.
        JComponent longestComponent = curComponent;
        
        // JFrame.add places the component in the content pane, where these constraints apply.
        add(curComponent);

        // Place the Address Label at the top-left.
        myLayout.putConstraint(SpringLayout.NORTH, curComponent, 
                               TOPBORDER, SpringLayout.NORTH, myContentPane);
        myLayout.putConstraint(SpringLayout.WEST, curComponent, 
                               LEFTBORDER, SpringLayout.WEST, myContentPane);

        lastComponent = curComponent;
        
        for(int i = 0; i < eventFilterOptions.size(); i++)
        {
            // Put a slightly larger pad between
            // the address and the first check box.
            int padding = PADSPACE;
            
            if(i == 0)
            {
                padding = LARGEPADSPACE;
            }
            
            curComponent = new JCheckBox(eventFilterOptions.get(i));
            add(curComponent);
            myCheckBoxes.add((JCheckBox) (curComponent));
            
            // Place each check box directly below the previous component.
            myLayout.putConstraint(SpringLayout.NORTH, curComponent, 
                                   padding, 
                                   SpringLayout.SOUTH, lastComponent);

            // Line the check boxes up with west side of the address label.
            myLayout.putConstraint(SpringLayout.WEST, curComponent, 
                                   LEFTBORDER, SpringLayout.WEST, myContentPane);

            if(curComponent.getPreferredSize().getWidth() > 
               longestComponent.getPreferredSize().getWidth())
            {
                // If this component is the longest component, then store it.
                // This is so, the container knows how to size its east bound.
                longestComponent = curComponent;
            }
            
            lastComponent = curComponent;
        }
        
        // Set the east bound of the container to the width of the longest
        // component + the right border.
        myLayout.putConstraint(SpringLayout.EAST, myContentPane, 
                               RIGHTBORDER, SpringLayout.EAST, longestComponent);
        
        // lastComponent is the bottom check box, or the label when there are no options, so the
        // buttons go below it.
        addButtons(lastComponent, longestComponent.getPreferredSize().getWidth());
    }
    
    private void addButtons(Component lowestComponent, double width)
    {
        ok = new JButton("Ok");
        cancel = new JButton("Cancel");
        selectAll = new JButton("Select All");
        
        int buttonPad = LARGEPADSPACE;
        add(ok);
        // Ok and Cancel each get half the width minus the gap, so together they match Select All.
        // Example: a width of 200 gives (200 - 5) / 2 = 97.5, truncated to 97, and 97 + 5 + 97 =
        // 199.
        ok.setPreferredSize(new Dimension((int)((width - buttonPad)/2), 
                                          (int)(ok.getPreferredSize().getHeight())));
        add(cancel);
        cancel.setPreferredSize(new Dimension((int)((width - buttonPad)/2), 
                                          (int)(cancel.getPreferredSize().getHeight())));
        add(selectAll);
        selectAll.setPreferredSize(new Dimension((int)(width), 
                                          (int)(selectAll.getPreferredSize().getHeight())));
        
        Container myContentPane = getContentPane();
        SpringLayout myLayout = (SpringLayout) (myContentPane.getLayout());
        
        myLayout.putConstraint(SpringLayout.NORTH, ok, LARGEPADSPACE, 
                               SpringLayout.SOUTH, lowestComponent);
        myLayout.putConstraint(SpringLayout.WEST, ok, LEFTBORDER, SpringLayout.WEST, myContentPane);
        myLayout.putConstraint(SpringLayout.NORTH, cancel, LARGEPADSPACE, 
                              SpringLayout.SOUTH, lowestComponent);
        myLayout.putConstraint(SpringLayout.WEST, cancel, LARGEPADSPACE, 
                               SpringLayout.EAST, ok);
        myLayout.putConstraint(SpringLayout.NORTH, selectAll, LARGEPADSPACE, 
                               SpringLayout.SOUTH, ok);
        myLayout.putConstraint(SpringLayout.WEST, selectAll, LEFTBORDER, 
                               SpringLayout.WEST, myContentPane);
        // Anchoring the pane's south edge to Select All lets pack work out the frame height.
        myLayout.putConstraint(SpringLayout.SOUTH, myContentPane, BOTBORDER, 
                               SpringLayout.SOUTH, selectAll);
        
        initializeButtonListeners();
    }
    
    private void initializeButtonListeners()
    {
        // Ok leaves the window open if setFilter hits an exception. Cancel and Select All never
        // touch the filter.
        ok.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){setFilter();}});
        cancel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){dispose();}});
        selectAll.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){selectAll();}});
    }
    
    private void setupMethods(LinkedList<String> methodNames)
    {
        // Initialize the 'Set' and 'Get' methods
        mySetMethods = new LinkedList<Method>();
        myGetMethods = new LinkedList<Method>();

        try
        {
            for(int i = 0; i < methodNames.size(); i++)
            {
                // Each name needs setX(boolean) and a no-argument getX(). The first name lacking
                // either throws, the loop stops there, and the method lists end up shorter than
                // the check box list.
                mySetMethods.addLast(myFilterClass.
                                     getMethod("set" + methodNames.get(i), 
                                               new Class[] {java.lang.Boolean.TYPE}));
                myGetMethods.addLast(myFilterClass.
                                     getMethod("get" + methodNames.get(i), new Class[] {}));
            }
        }
        catch(Exception excp)
        {
        	// The exception is only printed, and the prompt still opens.
        	System.out.println("Exception in SetAddressEventFilterPrompt.setMethods: " + 
                               excp.toString());
        }
    }
    
    private void initializeCheckBoxes()
    {
        try
        {
            for(int i = 0; i < myCheckBoxes.size(); i++)
            {
                // Calls the matching getter on myFilter and sets the box from its boolean result.
                // A failure stops the loop and leaves the later boxes unchecked.
                boolean set = ((Boolean)(myGetMethods.get(i).invoke(myFilter))).booleanValue();
                myCheckBoxes.get(i).setSelected(set);
            }
        }
        catch(Exception excp)
        {
            System.out.println("Exception in SetAddressEventFilterPrompt.initializeCheckBoxes: " + 
                               excp.toString());
        }
    }

    private void setFilter()
    {
        try
        {
            for(int i = 0; i < myCheckBoxes.size(); i++)
            {
                // Each box's state is boxed to a Boolean and passed to the matching setter, so
                // every option is written, not just the changed ones.
                mySetMethods.get(i).invoke(myFilter, 
                                           new Object[] {myCheckBoxes.get(i).isSelected()});
            }

            // applyFilter runs only after every setter has succeeded, and the frame is disposed
            // only after that.
            applyFilter(myFilter);
            dispose(); // If no exceptions occurred, dispose.
        }
        catch(Exception excp)
        {
            System.out.println("Exception in SetAddressEventFilterPrompt.initializeCheckBoxes: " + 
                               excp.toString());
        }
    }

    /** Applies the filter to the address. */
    protected void applyFilter(Object filter)
    {
        // Relies on myAddress, which only the public constructor sets, and on the filter being a
        // CiscoAddrEvFilter.
        myAddress.setFilter((CiscoAddrEvFilter) filter);
    }

    private void selectAll()
    {
        // Only checks the boxes; nothing reaches the filter until Ok is pressed.
        for(int i = 0; i < myCheckBoxes.size(); i++) 
        {
            myCheckBoxes.get(i).setSelected(true);
        }
    }
}
