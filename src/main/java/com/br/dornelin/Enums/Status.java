/*
 * Maps result codes to display labels: each constant pairs the label that toString returns with an
 * integer code, mostly HTTP status numbers plus two codes outside HTTP, 1 and 2. GetEnumByValue
 * turns an integer code back into its constant.
 */
package com.br.dornelin.Enums;

public enum Status {


    OK("OK",200),
    Accepted("Accepted",202),
    NOCONTENT("No Content",204),
    /**
     * Code 1 is not an HTTP status; this constant is also what GetEnumByValue returns for any
     * unknown code.
     */
    GENERICERROR("Generic", 1),
    BadRequest("Bad Request",400),
    Unauthorized("Unauthorized",401),
    Forbidden("Forbidden",403),
    NotFound("Not Found",404),
    MethodNotAllowed("Method Not Allowed",405),
    NotAcceptable("Not Acceptable",406),
    ProxyAuthenticationRequired("Proxy Authentication Required",407),
    RequestTimeout("Request Timeout",408),
    Conflict("Conflict",409),
    Gone("Gone",410),
    LengthRequired("Length Required",411),
    PreconditionFailed("Precondition Failed",412),
    RequestEntityTooLarge("Request Entity Too Large",413),
    RequestURITooLong("Request-URI Too Long",414),
    UnsupportedMediaType("Unsupported Media Type",415),
    RequestedRangeNotSatisfiable("Requested Range Not Satisfiable",416),
    ExpectationFailed("Expectation Failed",417),

    InternalServerError("Internal Server Error",500),
    NotImplemented("Not Implemented",501),
    BadGateway("Bad Gateway",502),
    ServiceUnavailable("Service Unavailable",503),
    GatewayTimeout("Gateway Timeout",504),
    HTTPVersionNotSupported("HTTP Version Not Supported",505),
    PENDINGERROR("Pendência", 2);

    private String stringValue;
    private int intValue;


    /**
     * Scans values() in declaration order and returns the constant whose code equals i; all codes
     * are distinct, so at most one matches. Any unlisted code, for example 418, falls through to
     * GENERICERROR.
     */
    public static Status GetEnumByValue(int i) {
        for(Status e: Status.values()){
            if (e.getIntValue() == i) {
                return e;
            }
        }
        return GENERICERROR;
    }

    private Status(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    public int getIntValue(){
        return  intValue;
    }

    /**
     * Returns the label, not the constant name, so callers needing the identifier must use name().
     */
    @Override
    public String toString() {
        return stringValue;
    }
}
