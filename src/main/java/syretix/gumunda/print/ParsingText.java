/*
 * Word-wraps a text into lines that fit a pixel width under the given font metrics and returns the
 * lines in order. parsing first splits the text into words at each space. It then joins words
 * greedily while the measured line stays under the limit. A word ending in '*' forces a break: the
 * pending line up to that word is wrapped and emitted, with every '*' turned into a space.
 */
package syretix.gumunda.print;

import java.awt.FontMetrics;
import java.util.Iterator;
import java.util.Vector;

public class ParsingText {

    public ParsingText() {
    }
    
    public Vector parsing(String s_text, double d_width, FontMetrics metrics) {
        Vector vecData = new Vector();
        Vector vecTemp = new Vector();
        // The limit is the rounded width less 2 pixels, so 100.4 gives 98, and a line must measure
        // strictly under it.
        int jrk = (int)Math.round(d_width) - 2;

        int i = 0;
        // '^' marks the end, so the first '^' in the text stops the scan. Each space ends a word,
        // so two spaces give an empty word; an empty text gives no words and no lines.
        String stext = s_text + '^';
        String temp = "";

        char kar = stext.charAt(i);
        while (kar != '^'){
            kar = stext.charAt(i);
            if (kar == ' '){
                vecTemp.addElement(temp);
                temp = "";
                i++;
            }
            else if (kar == '^'){
                vecTemp.addElement(temp);
                temp = "";
                i++;
            }
            else{
                temp += kar;
                i++;
            }
        }

        stext = "";

        Iterator it = vecTemp.iterator();
        String kata = "";

        // temp holds the current line, and s_text is reused for its last version that fit. With a
        // limit of 98, 'aa bb' measures 60 and fits; adding 'cc' measures 110, so 'aa bb' is
        // emitted and 'cc' is emitted as the last word.
        for (i =0; i < vecTemp.size();i++){
            kata = (String)it.next();

            if (temp.equals("")){
                temp = kata;
            }else{
                temp = temp+" "+kata;
            }                       
            
            // An empty word with nothing before it leaves temp empty, which has no last character.
            char ctext = temp.isEmpty() ? ' ' : temp.charAt(temp.length() - 1);
            // Example: 'one two* three' yields 'one two' at the star, then 'three'.
            if (ctext == '*'){
                temp = temp.replace('*', ' ');
                String stemp = "";
                char ctemp[] = temp.toCharArray();
                Vector vecChar = new Vector();
                // temp now ends in a space, so every piece is added and stemp is empty after this
                // loop.
                for(int j=0;j<ctemp.length;j++){
                    stemp += ctemp[j];
                    if (ctemp[j] == ' '){
                        vecChar.addElement(stemp.trim());                        
                        stemp = "";
                    }
                }              

                int k=0;
                Iterator itr = vecChar.iterator();

                // A single piece is emitted without being measured.
                if (k == vecChar.size()-1){
                    vecData.addElement(vecChar.elementAt(k));                    
                }else{
                    for(;k<vecChar.size();k++){
                        kata = (String)itr.next();

                        if (stemp.equals("")){
                            stemp = kata;
                        }else{
                            stemp = stemp+" "+kata;
                        }
                            int length = metrics.stringWidth(stemp);
                            if ( length < jrk){
                                s_text = stemp;                                
                                if (k == vecChar.size()-1){
                                    vecData.addElement(s_text);
                               }
                            }                                
                            else{
                                // A word too wide for a line of its own has no line before it.
                                if (!stemp.equals(kata))
                                    vecData.addElement(s_text);
                                stemp = kata;
                                s_text = stemp;
                                if (k == vecChar.size()-1){
                                    vecData.addElement(kata);
                                }                                
                            }                        
                    }                    
                }
                // The line starts over after the forced break.
                temp = "";
            }else{
                // An overflowing line emits its last fitting version and restarts with the current
                // word, which is not measured alone, so an over-wide word becomes a line by
                // itself.
                int length = metrics.stringWidth(temp);
	        if ( length < jrk){
                    s_text = temp;
                    if (i == vecTemp.size()-1){
                         vecData.addElement(s_text);
                    }
                }
                else{
                    if (!temp.equals(kata))
                        vecData.addElement(s_text);
                    temp = kata;
                    s_text = temp;
                    if (i == vecTemp.size()-1){
                        vecData.addElement(kata);
                    }
                }
            }
          
        }
        return vecData;
    }
}
