/*
 * Breaks a text into lines no wider than a pixel width, measured with the given font metrics.
 * parsing splits the text at spaces into words, then builds each line by adding words until the
 * measured width reaches the limit, and emits the last version that fit. A word that ends in '*'
 * closes the pending line early: those words are wrapped on their own, with stars turned into
 * spaces.
 */
package syretix.gumunda.print;

import java.awt.FontMetrics;
import java.util.Iterator;
import java.util.Vector;

public class TextParser {

    public TextParser() {
    }

    public Vector parsing(String text, double width, FontMetrics metrics) {
        Vector vecData = new Vector();
        Vector vecTemp = new Vector();
        // Lines must measure strictly under the rounded width less 2: a width of 200 allows up to
        // 197 pixels.
        int jrk = (int)Math.round(width) - 2;

        int i = 0;
        // The appended '^' ends the scan, so text after any '^' in the input is ignored. Repeated
        // spaces give empty words, and empty text returns an empty vector.
        String stext = text + '^';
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
        String word = "";

        // text is reused to hold the last fitting version of temp. With a limit of 98, 'ab cd' at
        // 60 fits, and 'ab cd ef' at 110 does not, so 'ab cd' is emitted and 'ef' is emitted as
        // the final word.
        for (i =0; i < vecTemp.size();i++){
            word = (String)it.next();

            if (temp.equals("")){
                temp = word;
            }else{
                temp = temp+" "+word;
            }

            // An empty word with nothing before it leaves temp empty, which has no last character.
            char ctext = temp.isEmpty() ? ' ' : temp.charAt(temp.length() - 1);
            // The star forces a break: 'x y* z' gives 'x y', then 'z'.
            if (ctext == '*'){
                temp = temp.replace('*', ' ');
                String stemp = "";
                char ctemp[] = temp.toCharArray();
                Vector vecChar = new Vector();
                // The replaced star leaves a trailing space, so every piece is added and stemp
                // ends empty.
                for(int j=0;j<ctemp.length;j++){
                    stemp += ctemp[j];
                    if (ctemp[j] == ' '){
                        vecChar.addElement(stemp.trim());
                        stemp = "";
                    }
                }

                int k=0;
                Iterator itr = vecChar.iterator();

                // One piece is added as it is, without a width check.
                if (k == vecChar.size()-1){
                    vecData.addElement(vecChar.elementAt(k));
                }else{
                    for(;k<vecChar.size();k++){
                        word = (String)itr.next();

                        if (stemp.equals("")){
                            stemp = word;
                        }else{
                            stemp = stemp+" "+word;
                        }
                            int length = metrics.stringWidth(stemp);
                            if ( length < jrk){
                                text = stemp;
                                if (k == vecChar.size()-1){
                                    vecData.addElement(text);
                               }
                            }
                            else{
                                // A word too wide for a line of its own has no line before it.
                                if (!stemp.equals(word))
                                    vecData.addElement(text);
                                stemp = word;
                                text = stemp;
                                if (k == vecChar.size()-1){
                                    vecData.addElement(word);
                                }
                            }
                    }
                }
                // Clearing temp makes the next word start a fresh line.
                temp = "";
            }else{
                // On overflow, the word that broke the line starts the next one without being
                // measured alone.
                int length = metrics.stringWidth(temp);
	        if ( length < jrk){
                    text = temp;
                    if (i == vecTemp.size()-1){
                         vecData.addElement(text);
                    }
                }
                else{
                    if (!temp.equals(word))
                        vecData.addElement(text);
                    temp = word;
                    text = temp;
                    if (i == vecTemp.size()-1){
                        vecData.addElement(word);
                    }
                }
            }

        }

        return vecData;
    }
}
