package com.veltaren.stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The business API stand-in's files of the lectures that are read (part of BusinessApiServer):
 * the documents under /files/, each a one-page PDF made here that shows the file's name, and the
 * addresses of the files the API's items give by path (seed: "download_urls").
 */
public class NonVideoLectureRoutes {

    static final String FILES = "/files/";

    static void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = pdf(exchange.getRequestURI().getPath().substring(FILES.length()));
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** A PDF of one page that shows the text. */
    public static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 20 50 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 100] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    /** A copy of the value in which each file given by path under "download_urls" is addressed on this server. */
    @SuppressWarnings("unchecked")
    static <T> T filesServedFrom(String host, T value) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        Object copy = mapper.readValue(mapper.writeValueAsBytes(value), Object.class);
        address(host, copy, false);
        return (T) copy;
    }

    @SuppressWarnings("unchecked")
    private static void address(String host, Object node, boolean files) {
        if (node instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                address(host, entry.getValue(), files || entry.getKey().equals("download_urls"));
            }
        } else if (node instanceof List) {
            List<Object> list = (List<Object>) node;
            for (int i = 0; i < list.size(); i++) {
                if (files && list.get(i) instanceof String && ((String) list.get(i)).startsWith("/")) {
                    list.set(i, host + list.get(i));
                } else {
                    address(host, list.get(i), files);
                }
            }
        }
    }
}
