/*
 * Modal dialog that builds an arithmetic formula from button presses only, since its text field is
 * read-only. Each press is checked against the token code at the end of m_vformula. When accepted,
 * it appends to two strings and pushes its code: m_formulaview holds items as their index wrapped
 * in FormulaHelper.ITEM, while the visible field shows their label. The back button removes the
 * last entry from all three. m_cbItem must hold ReportLabel objects, and after the modal dialog
 * closes the caller reads isOk and getFormula.
 */
package syretix.gumunda.cgui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import syretix.gumunda.util.FormulaHelper;

public class FormulaDlg extends JDialog implements ActionListener {

    /**
     * Labels are padded for display only; actionPerformed tells buttons apart by source identity,
     * so a label can change without affecting the handling.
     */
    JButton m_plus = new JButton(" + ");
    JButton m_minus = new JButton(" - ");
    JButton m_div = new JButton(" / ");
    JButton m_mul = new JButton(" * ");
    JButton m_open = new JButton(" ( ");
    JButton m_close = new JButton(" ) ");
    JButton m_comma = new JButton(" , ");
    JButton m_zero = new JButton(" 0 ");
    JButton m_one = new JButton(" 1 ");
    JButton m_two = new JButton(" 2 ");
    JButton m_three = new JButton(" 3 ");
    JButton m_four = new JButton(" 4 ");
    JButton m_five = new JButton(" 5 "); 
    JButton m_six = new JButton(" 6 ");
    JButton m_seven = new JButton(" 7 ");
    JButton m_eight = new JButton(" 8 ");
    JButton m_nine = new JButton(" 9 ");
    /**
     * Created in constructComponent rather than here, together with their icons.
     */
    JButton m_arrow;
    JButton m_back;
    /**
     * Every entry must be a ReportLabel, because the item and back handlers cast entries to that
     * type.
     */
    protected JComboBox m_cbItem = new JComboBox();
    JButton m_ok = new JButton("Ok");
    JButton m_cancel = new JButton("Batal");
    protected JTextField m_tformula = new JTextField();
    /**
     * Token codes compared with the Integer values kept in m_vformula; they must stay distinct for
     * the checks in actionPerformed to work.
     */
    protected int OPERATOR = 0;
    protected int OPEN = 1;
    protected int CLOSE = 2;
    protected int COMMA = 3;
    protected int NUMBER = 4;
    protected int ITEM = 5;
    // token type of each entry appended to the formula
    protected Vector m_vformula = new Vector();
    /**
     * Formula text as returned by getFormula, before commas become dots. Items appear here as
     * their index between FormulaHelper.ITEM markers, not as their label.
     */
    protected String m_formulaview = "";
    /**
     * Set only by the Ok button, so Cancel or closing the window leaves it false.
     */
    boolean m_isOk = false;
    
    /**
     * Modal, so showing the dialog blocks the caller until Ok or Cancel disposes it.
     */
    public FormulaDlg(Frame owner) throws HeadlessException{
        super(owner, "Formula", true);   
        setSize(200,325);             
        constructComponent();
        setLocationRelativeTo(owner);
    }    
    
    public FormulaDlg(Dialog owner) throws HeadlessException{
        super(owner, "Formula", true);
        setSize(200,325);
        constructComponent();
        setLocationRelativeTo(owner);
    }
    
    void constructComponent(){
        // The icon is loaded from a file path relative to the process working directory.
        m_back = new JButton(new ImageIcon("images/arrowleft.gif"));
        JPanel firstpanel = new JPanel();
        // Six rows of three hold the 18 buttons in the order added: "+ - *", "/ ( )", "1 2 3", "4
        // 5 6", "7 8 9", "0 , back".
        firstpanel.setLayout(new GridLayout(6,3));
        firstpanel.add(m_plus);
        firstpanel.add(m_minus);
        firstpanel.add(m_mul);
        firstpanel.add(m_div);
        firstpanel.add(m_open);
        firstpanel.add(m_close);
        firstpanel.add(m_one);
        firstpanel.add(m_two);
        firstpanel.add(m_three);
        firstpanel.add(m_four);
        firstpanel.add(m_five);
        firstpanel.add(m_six);
        firstpanel.add(m_seven);
        firstpanel.add(m_eight);
        firstpanel.add(m_nine);
        firstpanel.add(m_zero);
        firstpanel.add(m_comma);
        firstpanel.add(m_back);        
        m_plus.addActionListener(this);
        m_minus.addActionListener(this);
        m_mul.addActionListener(this);
        m_div.addActionListener(this);
        m_open.addActionListener(this);
        m_close.addActionListener(this);
        m_one.addActionListener(this);
        m_two.addActionListener(this);
        m_three.addActionListener(this);
        m_four.addActionListener(this);
        m_five.addActionListener(this);
        m_six.addActionListener(this);
        m_seven.addActionListener(this);
        m_eight.addActionListener(this);
        m_nine.addActionListener(this);
        m_zero.addActionListener(this);
        m_comma.addActionListener(this);
        m_back.addActionListener(this);
        
        m_arrow = new JButton(new ImageIcon("images/arrowup.gif"));
        JPanel secondpanel = new JPanel();
        secondpanel.add(m_arrow);
        m_arrow.addActionListener(this);
        
        JPanel thirdpanel = new JPanel();
        thirdpanel.add(m_cbItem);        
        
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel centerpanel = new JPanel();                
        centerpanel.setLayout(gbl);
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Each panel gets a full row of its own and stretches horizontally, so the keypad, the
        // arrow and the item list stack vertically.
        gbc.gridwidth  = GridBagConstraints.REMAINDER;        
        gbc.weightx    = 1;        
        gbl.setConstraints(firstpanel,gbc);        
        centerpanel.add(firstpanel);        
        gbc.gridy = 1;        
        gbl.setConstraints(secondpanel,gbc);        
        centerpanel.add(secondpanel);
        gbc.gridy = 2;        
        gbl.setConstraints(thirdpanel,gbc);        
        centerpanel.add(thirdpanel);
                
        JPanel southpanel = new JPanel();
        southpanel.setBorder(new EtchedBorder());
        southpanel.add(m_ok);
        southpanel.add(m_cancel);        
        m_ok.addActionListener(this);
        m_cancel.addActionListener(this);
        
        // Read-only so that only button presses change the text; this keeps the visible text,
        // m_formulaview and m_vformula in step.
        m_tformula.setEditable(false);
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_tformula, BorderLayout.NORTH);
        getContentPane().add(centerpanel, BorderLayout.CENTER);
        getContentPane().add(southpanel, BorderLayout.SOUTH);
    }
    
    /**
     * Commas typed as decimal separators become dots, e.g. "1,5 + 2" is returned as "1.5 + 2".
     */
    public String getFormula(){
        return m_formulaview.replaceAll(",", ".");
    }
    
    /**
     * Read after the modal dialog has closed, to tell Ok from any other way of closing it.
     */
    public boolean isOk(){
        return m_isOk;
    }
    
    /**
     * Dispatches on the event source; every branch first looks at the last token code to decide
     * whether the press is allowed.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_plus){
            // An empty formula cannot start with an operator, so the press is ignored.
            if (m_vformula.size() == 0) return;
            Integer last = (Integer)m_vformula.lastElement();            
            int ilast = last.intValue();
            // An operator may follow only a number, an item or a closing parenthesis. For example,
            // "12" then + gives "12 +", and a second + after that is ignored.
            if (ilast == NUMBER || ilast == CLOSE || ilast == ITEM){
                m_formulaview += " +";
                m_vformula.addElement(new Integer(OPERATOR));
                m_tformula.setText(m_tformula.getText() + " +");
            }
        }else if (e.getSource() == m_minus){
            // Same rule as for +.
            if (m_vformula.size() == 0) return;
            Integer last = (Integer)m_vformula.lastElement();            
            int ilast = last.intValue();
            if (ilast == NUMBER || ilast == CLOSE || ilast == ITEM){
                m_formulaview += " -";
                m_vformula.addElement(new Integer(OPERATOR));
                m_tformula.setText(m_tformula.getText() + " -");
            }                        
        }else if (e.getSource() == m_mul){
            // Same rule as for +.
            if (m_vformula.size() == 0) return;
            Integer last = (Integer)m_vformula.lastElement();            
            int ilast = last.intValue();
            if (ilast == NUMBER || ilast == CLOSE || ilast == ITEM){
                m_formulaview += " *";
                m_vformula.addElement(new Integer(OPERATOR));
                m_tformula.setText(m_tformula.getText() + " *");
            }
        }else if (e.getSource() == m_div){            
            // Same rule as for +.
            if (m_vformula.size() == 0) return;
            Integer last = (Integer)m_vformula.lastElement();            
            int ilast = last.intValue();
            if (ilast == NUMBER || ilast == CLOSE || ilast == ITEM){
                m_formulaview += " /";
                m_vformula.addElement(new Integer(OPERATOR));
                m_tformula.setText(m_tformula.getText() + " /");
            }
        }else if (e.getSource() == m_one){            
            // Digits are accepted at the start, after a digit or comma, or after an operator or an
            // opening parenthesis. An empty formula counts as following a number, so the first
            // digit gets no leading space. After an operator or parenthesis the digit starts a new
            // number with one space, e.g. "12 +" then 3 gives "12 + 3". Each digit pushes its own
            // NUMBER code, so one number spans several entries.
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast;
            if (last == null) ilast = NUMBER;
            else ilast = last.intValue();            
            if (ilast == NUMBER || ilast == COMMA || ilast == OPERATOR || ilast == OPEN){
                if (ilast == NUMBER || ilast == COMMA){
                    m_formulaview += "1";
                    m_tformula.setText(m_tformula.getText() + "1");
                }else{
                    m_formulaview += " 1";
                    m_tformula.setText(m_tformula.getText() + " 1");
                }
                m_vformula.addElement(new Integer(NUMBER));
            }           
        }else if (e.getSource() == m_two){
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast;
            if (last == null) ilast = NUMBER;
            else ilast = last.intValue();            
            if (ilast == NUMBER || ilast == COMMA || ilast == OPERATOR || ilast == OPEN){
                if (ilast == NUMBER || ilast == COMMA){
                    m_formulaview += "2";
                    m_tformula.setText(m_tformula.getText() + "2");
                }else{
                    m_formulaview += " 2";
                    m_tformula.setText(m_tformula.getText() + " 2");
                }
                m_vformula.addElement(new Integer(NUMBER));
            }
        }else if (e.getSource() == m_three){
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast;
            if (last == null) ilast = NUMBER;
            else ilast = last.intValue();            
            if (ilast == NUMBER || ilast == COMMA || ilast == OPERATOR || ilast == OPEN){
                if (ilast == NUMBER || ilast == COMMA){
                    m_formulaview += "3";
                    m_tformula.setText(m_tformula.getText() + "3");
                }else{
                    m_formulaview += " 3";
                    m_tformula.setText(m_tformula.getText() + " 3");
                }
                m_vformula.addElement(new Integer(NUMBER));
            }
        }else if (e.getSource() == m_four){
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast;
            if (last == null) ilast = NUMBER;
            else ilast = last.intValue();            
            if (ilast == NUMBER || ilast == COMMA || ilast == OPERATOR || ilast == OPEN){                
                if (ilast == NUMBER || ilast == COMMA){
                    m_formulaview += "4";
                    m_tformula.setText(m_tformula.getText() + "4");
                }else{
                    m_formulaview += " 4";
                    m_tformula.setText(m_tformula.getText() + " 4");
                }
                m_vformula.addElement(new Integer(NUMBER));
            }
        }else if (e.getSource() == m_five){
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast;
            if (last == null) ilast = NUMBER;
            else ilast = last.intValue();            
            if (ilast == NUMBER || ilast == COMMA || ilast == OPERATOR || ilast == OPEN){
                if (ilast == NUMBER || ilast == COMMA){
                    m_formulaview += "5";
                    m_tformula.setText(m_tformula.getText() + "5");
                }else{
                    m_formulaview += " 5";
                    m_tformula.setText(m_tformula.getText() + " 5");
                }
                m_vformula.addElement(new Integer(NUMBER));
            }
        }else if (e.getSource() == m_six){
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast;
            if (last == null) ilast = NUMBER;
            else ilast = last.intValue();            
            if (ilast == NUMBER || ilast == COMMA || ilast == OPERATOR || ilast == OPEN){
                if (ilast == NUMBER || ilast == COMMA){
                    m_formulaview += "6";
                    m_tformula.setText(m_tformula.getText() + "6");
                }else{
                    m_formulaview += " 6";
                    m_tformula.setText(m_tformula.getText() + " 6");
                }
                m_vformula.addElement(new Integer(NUMBER));
            }
        }else if (e.getSource() == m_seven){
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast;
            if (last == null) ilast = NUMBER;
            else ilast = last.intValue();            
            if (ilast == NUMBER || ilast == COMMA || ilast == OPERATOR || ilast == OPEN){
                if (ilast == NUMBER || ilast == COMMA){
                    m_formulaview += "7";
                    m_tformula.setText(m_tformula.getText() + "7");
                }else{
                    m_formulaview += " 7";
                    m_tformula.setText(m_tformula.getText() + " 7");
                }
                m_vformula.addElement(new Integer(NUMBER));
            }
        }else if (e.getSource() == m_eight){
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast;
            if (last == null) ilast = NUMBER;
            else ilast = last.intValue();            
            if (ilast == NUMBER || ilast == COMMA || ilast == OPERATOR || ilast == OPEN){
                if (ilast == NUMBER || ilast == COMMA){
                    m_formulaview += "8";
                    m_tformula.setText(m_tformula.getText() + "8");
                }else{
                    m_formulaview += " 8";
                    m_tformula.setText(m_tformula.getText() + " 8");
                }
                m_vformula.addElement(new Integer(NUMBER));
            }
        }else if (e.getSource() == m_nine){
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast;
            if (last == null) ilast = NUMBER;
            else ilast = last.intValue();            
            if (ilast == NUMBER || ilast == COMMA || ilast == OPERATOR || ilast == OPEN){
                if (ilast == NUMBER || ilast == COMMA){
                    m_formulaview += "9";
                    m_tformula.setText(m_tformula.getText() + "9");
                }else{
                    m_formulaview += " 9";
                    m_tformula.setText(m_tformula.getText() + " 9");
                }
                m_vformula.addElement(new Integer(NUMBER));
            }
        }else if (e.getSource() == m_zero){
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast;
            if (last == null) ilast = NUMBER;
            else ilast = last.intValue();            
            if (ilast == NUMBER || ilast == COMMA || ilast == OPERATOR || ilast == OPEN){
                if (ilast == NUMBER || ilast == COMMA){
                    m_formulaview += "0";
                    m_tformula.setText(m_tformula.getText() + "0");
                }else{
                    m_formulaview += " 0";
                    m_tformula.setText(m_tformula.getText() + " 0");
                }
                m_vformula.addElement(new Integer(NUMBER));
            }
        }else if (e.getSource() == m_comma){            
            // A comma must directly follow a digit. "1" then comma then "5" builds "1,5", which
            // getFormula returns as "1.5".
            if (m_vformula.size() == 0) return;
            Integer last = (Integer)m_vformula.lastElement();            
            int ilast = last.intValue();
            if (ilast == NUMBER){
                m_formulaview += ",";
                m_vformula.addElement(new Integer(COMMA));
                m_tformula.setText(m_tformula.getText() + ",");
            }
        }else if (e.getSource() == m_open){ 
            // An opening parenthesis is allowed only at the start or after an operator. After a
            // number, an item, a comma or another "(" the string stays empty and nothing is added.
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast = -1;
            String number = "";
            if (last == null){
                number = "(";
            }else{
                ilast = last.intValue();                         
            }
            // After an operator it gets a separating space, e.g. "2 *" then "(" gives "2 * (".
            if (ilast == OPERATOR) number = " (";                                          
            if (!number.equals("")){                                
                m_formulaview += number;
                m_vformula.addElement(new Integer(OPEN));
                m_tformula.setText(m_tformula.getText() + number);
            }                
        }else if (e.getSource() == m_close){
            if (m_vformula.size() == 0) return;
            Integer last = (Integer)m_vformula.lastElement();            
            int ilast = last.intValue();
            // A closing parenthesis may follow only a number, an item or another closing one.
            if (ilast == NUMBER || ilast == ITEM || ilast == CLOSE){
                m_formulaview += " )";                
                m_vformula.addElement(new Integer(CLOSE));
                m_tformula.setText(m_tformula.getText() + " )");
            }
        }else if (e.getSource() == m_arrow){
            // An item may start the formula or follow an operator or an opening parenthesis.
            Integer last = null;
            if (m_vformula.size() > 0) last = (Integer)m_vformula.lastElement();                        
            int ilast = -1;
            if (last != null) ilast = last.intValue();                                    
            if (last == null || ilast == OPERATOR || ilast == OPEN){
                ReportLabel label = (ReportLabel)m_cbItem.getSelectedItem();
                // Nothing is added when the list has no selection.
                if (label == null) return;
                    // the formula stores the item index, the view shows its label
                    String item = String.valueOf(label.getIndex());
                    String stringlabel = label.getLabel();
                    if (last == null){
                        // At the start there is no leading space; otherwise one space separates
                        // the item from the previous token.
                        m_formulaview += FormulaHelper.ITEM + item+FormulaHelper.ITEM;
                        m_tformula.setText(m_tformula.getText() + stringlabel);
                    }else{
                        m_formulaview += " "+FormulaHelper.ITEM+item+FormulaHelper.ITEM;
                        m_tformula.setText(m_tformula.getText() + " "+stringlabel);                                    
                    }
                    // The pushed ITEM code is what lets back recognise that the tail of the
                    // formula is an item rather than one character.
                    m_vformula.addElement(new Integer(ITEM));
            }
        }else if (e.getSource() == m_back){
            // Trimming first drops the space left before the previous token. For example, "12 +"
            // loses "+" to become "12 ", then the next back trims to "12" and removes "2".
            m_formulaview = m_formulaview.trim();
            if (m_formulaview.length() > 0){
                // Every non-item token ends in one character, a digit, comma, operator or
                // parenthesis, so one character is removed by default.
                int len = 1;
                String label = "";
                Integer last = (Integer)m_vformula.lastElement();
                // Searches the list for the entry whose wrapped index ends m_formulaview, takes
                // that wrapped text's length as the amount to cut, and takes its label to cut from
                // the view.
                if (last.intValue() == ITEM){
                    String item = "";
                    int count = m_cbItem.getItemCount();
                    for (int i = 0; i<count; i++){
                        ReportLabel rl = (ReportLabel)m_cbItem.getItemAt(i);
                        item = FormulaHelper.ITEM+rl.getIndex()+FormulaHelper.ITEM;
                        if (m_formulaview.endsWith(item)){
                            label = rl.getLabel();
                            break;
                        }
                    }
                    len = item.length();
                }
                m_formulaview = m_formulaview.substring(0, (m_formulaview.length() - len));
                String view = m_tformula.getText();
                // For an item the view is cut at the last occurrence of its label; otherwise the
                // same number of characters is cut from the view as from the formula.
                int itemindex = view.lastIndexOf(label);
                if (itemindex != -1 && !label.equals("")){
                    view = view.substring(0, itemindex);
                }else{
                    view = view.substring(0, (view.length() - len));
                }
                m_tformula.setText(view.trim());
                // Pops the token code so the next press is checked against the entry before.
                m_vformula.removeElementAt(m_vformula.size()-1);                            
            }
        }else if (e.getSource() == m_ok){
            // Set before dispose so that the caller, resumed when the modal dialog closes, sees
            // Ok.
            m_isOk = true;
            dispose();
        }else if (e.getSource() == m_cancel){            
            dispose();
        } 
    }           
}
