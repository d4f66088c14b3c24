/*
 * Holds a name and a message as a mutable pair, filled through the two-argument constructor or the
 * setters; the no-argument constructor leaves both null.
 */
package com.belsatec.revivesunnah;

public class Messages {

    private String _name;
    private String _message;
    public Messages()
    {

    }

    public Messages(String name, String message) {
        this._name = name;
        this._message = message;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_message() {
        return _message;
    }

    public void set_message(String _message) {
        this._message = _message;
    }
}
