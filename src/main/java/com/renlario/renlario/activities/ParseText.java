/*
 * Turns plain text into HTML with clickable links. parse escapes the text with Html.toHtml and
 * adjusts a few character references, then parseMail and parseUrl add links in turn. Both use the
 * same scan: each regex match is located from the current position, the text before it is copied,
 * link markup is appended, and scanning resumes after the match. A null input yields an empty
 * string.
 */
package com.renlario.renlario.activities;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseText {

    private static final String TAG = ParseText.class.getCanonicalName();

    public String parse(String texto) {
        if (texto == null || texto == "") return "";
        String textHtml = "";
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, this flag makes each line its own paragraph.
            textHtml = Html.toHtml(new SpannableString( texto),Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
        } else {
            textHtml = Html.toHtml(new SpannableString(texto));
        }
        // The carriage-return and line-feed references become a space and a line-break tag; two
        // other references lose their semicolon.
        textHtml = textHtml.replace("&#13;"," ");
        textHtml = textHtml.replace("&#8230;","&#8230");
        textHtml = textHtml.replace("&#241;","&#241");
        textHtml = textHtml.replace("&#10;","</br>");

        // Mail links are added before URL links.
        return parseUrl(
                parseMail(
                textHtml));
    }
    private String parseUrl(String texto){

// Pattern for recognizing URLs.
        String AlphaNumericStringPattern = "((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)";
        // Decoding &amp; lets URLs with query strings match as a whole; &nbsp; is dropped, not
        // replaced by a space.
        texto = texto.replace("&amp;", "&").replace("&nbsp;", "");

        Pattern p = Pattern.compile(AlphaNumericStringPattern, Pattern.CASE_INSENSITIVE
                | Pattern.MULTILINE | Pattern.DOTALL);
        Matcher m = p.matcher(texto);
        int i = 0;
        String s = "";
        int finaliInt = -1, fiIni = -1;
        String sAux = "";
        while (m.find()) {
            sAux = m.group(0);
            // Finds where the match starts at or after i; fiIni and finaliInt then mark its first
            // and last characters inclusively.
            for (int j = i; j < texto.length(); j++) {
                if (texto.indexOf(sAux, i) == j) {
                    fiIni = j;
                    finaliInt = j + (m.group(0).length() - 1);
                    break;
                }
            }
            // The match is used as it is, in both href and text.
            sAux = m.group(0);
            char chrLink = m.group(0).charAt(0);
            if (chrLink == 'h') sAux = "<a href=\"" + sAux + "\" target=_blank >" + sAux + "</a>";
            else sAux = "<a href=\"http://" + sAux + "\" target=_blank >" + sAux + "</a>";


            s += texto.substring(i, fiIni);
            s += sAux;
            // Scanning resumes right after the match's last character.
            i = finaliInt + 1;

        }
        // Text after the last match is appended unchanged.
        if (texto.length() > i) {
            s += texto.substring(i, texto.length());
        }
        if (s == "") {
            s = texto;
        }
    return s;
    }

    private String parseMail(String cadena) {

    // Matches a local part of letters, digits, underscores and hyphens with optional dotted parts,
    // then @, then domain labels ending in a two- or three-letter label.
    Pattern pCorreo = Pattern.compile("[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,3})");
        Matcher macherCorreo = pCorreo.matcher(cadena);

        int i = 0;
        String s = "";
        int finaliInt = -1, fiIni = -1;
        String sAux = "";

        while (macherCorreo.find()) {
            sAux = macherCorreo.group(0);
            if(sAux =="")break;
            for (int j = i; j < cadena.length(); j++) {
                if (cadena.indexOf(sAux, i) == j) {
                    fiIni = j;
                    finaliInt = j + (macherCorreo.group(0).length() - 1);
                    break;
                }
            }

            // The address becomes both the mailto target and the visible link text.
            sAux = "<a href=\"mailto:" + macherCorreo.group(0) + "\">" + macherCorreo.group(0) + "</a>";



            s += cadena.substring(i, fiIni);
            s += sAux;
            i = finaliInt + 1;

        }
        // Text after the last address is appended unchanged.
        if (cadena.length() > i) {
            s += cadena.substring(i, cadena.length());
        }
        if (s == "") {
            s = cadena;
        }
        return s;
    }


}
