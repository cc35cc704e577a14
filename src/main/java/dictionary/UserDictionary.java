package dictionary;

/** State of the personal dictionary; read before opening Android's user dictionary settings. */
public final class UserDictionary {
    public static int state;
}
