/*
 * Plain mutable record of text, type, code and name, with no behavior.
 */
package app.quiz.listeners;

public final class ResultHolder {
        public String text;
        public int type;
        public String code;
        public String name;
    }
