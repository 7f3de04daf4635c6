/*
 * Keeps the client and server keys as public string constants, a private and a public key for each
 * side, readable from anywhere through the class name. No method here parses or checks them, so
 * each stays plain text until a caller converts it.
 */
package com.dalsavel.metaverseimg.utils.encrypt;

/**
 * Holds only static constants and no state, so there is never a need to create an instance.
 */
public class KeyUtil {

    public static final String CLIENT_PRIVATE_KEY = "CLIENT_PRIVATE_KEY_PLACEHOLDER";

    /**
     * The client's public key; it sits beside the server's, so code must take care to pick the
     * right side.
     */
    public static final String CLIENT_PUBLIC_KEY =  "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjDCBoUt6vOGV5k1Gqeod9tjNmtKCSssafGBSW6+X4jVWH9YAy/tMTvnAWhFSqbtgkL26PCNfu8FAWkk+8FvQ+jTQF1IsbZK4Zovmy2AvP1BdpFUPbzVfOlzLACSEfRlj0qqYhrntiOx6Du4WJjsTVUrzJWxWLQZaZFlYrX7d5218jCQY3IjT2cSzWb4ddaGdCb8lAsx7QPASTdMD8T0CCICFLJhdfh2S3WNqM75o3Z/FeKIJL8jD521zX349U0E52MWrUSjwmd89VJVZarOF0VLaYFEOrS0px9lqxtZFELvvprNW4scLhr/EJ63Sh/H8a/6/lfZLI/1NSFkakIB2swIDAQAB";

    public static final String SERVER_PRIVATE_KEY = "SERVER_PRIVATE_KEY_PLACEHOLDER";
    public static final String SERVER_PUBLIC_KEY =  "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1AvWyck3nt4zbOCrLkuna+dZWOgV8RSCXOneNOxMS6+fpd7f3nd8yvsIk2sE09cYhM6HOtjyKMoA1sL5H9qPMhTm6YUBEJ8WBra19ClMLjEgUFX6MuKbPTxtkzyqbsBkg1t54St/bhfTYTWoRvouLltTzfze48gwrQ15yUzqGAR3f8IZO/s1DAPUe5b6lj87kTulyy20czWm9B4xXI2Q6P/8XWqz2oOtHLwjhN6nQFqSkjEvugzpveicKB8Hoc+fzewwAwAX3ToPdvb82VAU/5H6w0N9Ayg7BO8EsuGjEY7f91gm3CE1+uWXSnhkdKQi3MffsfQ0/fdkSz7S4JBJYwIDAQAB";

}
