/*
 * Stand-in of the company's Delivery API, for running and testing this app without the real
 * service. A plain HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver plus Gson) that keeps its
 * data in memory, loaded from a seed file (seed.json beside this class): it checks credentials,
 * issues bearer tokens, stores what it is sent and serves what it stores. Routes: {base}token and
 * {base}api/<route>, base = http://127.0.0.1:<port>/DeliveryApi/. Errors the app reads are 400
 * with {"error_description": "..."}, but for Usuario/PreCadastroMotorista, whose refusals are 400
 * with the message as plain text; api routes without a valid bearer token get 401.
 */
package deliveryapi;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

public class DeliveryApiServer {
    static final String PREFIX = "/DeliveryApi/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    // Seed and state. Users are free-form JSON objects (the app's Usuario field names).
    static class Seed { List<JsonObject> usuarios = new ArrayList<>(), configuracoes = new ArrayList<>(), ocorrencias = new ArrayList<>(); List<Man> manifestos = new ArrayList<>(); }
    static class Man { long id_Manifesto, id_Cliente, id_ManifestoSistema, id_Motorista, qt_TempoEntrega; String dt_Manifesto, ds_FilialOrigem, ds_FilialDestino, ds_Motorista, cd_Placa, tp_Manifesto, ds_BloqueioFinalizacao, dt_Finalizado, ds_TokenGCM; List<Item> itens = new ArrayList<>(); }
    static class Item { long id_ManifestoItem, id_DocumentoSistema, qt_Volume, nr_Ordem; String tp_Documento, nr_Documento, nr_NotaFiscal, ds_Remetente, ds_Destinatario, ds_Endereco, ds_Bairro, ds_Cidade, cd_CEP, tp_Status, dt_ChegadaLocal, dt_SaidaLocal; Double nr_Latitude, nr_Longitude, kg_Mercadoria, vl_NotaFiscal; List<Nota> notas = new ArrayList<>(); transient Map<String, String> ocorrencia; }
    static class Nota { long id_ManifestoNotaFiscal, qt_Volume; String nr_NotaFiscal; double kg_Mercadoria, vl_NotaFiscal; }

    private final Seed data;
    private final HttpServer server;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private long nextId = 900000;

    private DeliveryApiServer(Seed seed, int port) throws IOException {
        data = seed;
        for (Man m : data.manifestos) for (Item i : m.itens) if (i.tp_Status == null || i.tp_Status.isEmpty()) i.tp_Status = "P";
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
    }

    public static DeliveryApiServer start(int port, Path seed) throws IOException {
        Seed s = GSON.fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), Seed.class);
        DeliveryApiServer d = new DeliveryApiServer(s, port);
        d.server.start();
        return d;
    }

    public int getPort() { return server.getAddress().getPort(); }
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + PREFIX; }
    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/deliveryapi/seed.json");
        System.out.println(start(port, seed).getBaseUrl());
    }

    // ---- read accessors for tests ----

    /** Form fields (or top-level JSON members, or multipart part headers) of each request stored per api route. */
    public synchronized List<Map<String, String>> received(String route) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : received.getOrDefault(route, List.of())) out.add(new LinkedHashMap<>(m));
        return out;
    }

    /** An uploaded file: Arquivo stores "<id_Cliente>_<FileName>", Arquivo/Upload stores ds_NomeArquivo. */
    public synchronized byte[] file(String name) { byte[] b = files.get(name); return b == null ? null : b.clone(); }

    /** A registered user (seeded or pre-registered) by login, with the app's Usuario field names. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> user(String login) {
        for (JsonObject u : data.usuarios) if (login.equalsIgnoreCase(str(u, "ds_Login"))) return GSON.fromJson(u, Map.class);
        return null;
    }

    /** The manifest text the server would serve now for this id_ManifestoSistema, or null. */
    public synchronized String manifesto(long idManifestoSistema) {
        for (Man m : data.manifestos) if (m.id_ManifestoSistema == idManifestoSistema) return serialize(m);
        return null;
    }

    // ---- dispatch ----

    static class Reply extends Exception {
        final int code; final String body;
        Reply(int code, String body) { super(null, null, false, false); this.code = code; this.body = body; }
    }
    static Reply bad(String msg) { JsonObject o = new JsonObject(); o.addProperty("error_description", msg); return new Reply(400, o.toString()); }

    private void handle(HttpExchange ex) throws IOException {
        int code; String body;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            Object r;
            synchronized (this) { r = route(ex, in); }
            code = r instanceof Integer ? (Integer) r : 200;
            body = r == null ? "" : r instanceof Integer ? (code >= 400 ? "{\"Message\":\"Not Found\"}" : "") : r instanceof String ? (String) r : GSON.toJson(r);
            if (r instanceof String) ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            else ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } catch (Reply e) {
            code = e.code; body = e.body;
            ex.getResponseHeaders().set("Content-Type", e.body.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        } catch (RuntimeException e) {
            code = 500; body = "{\"Message\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, code == 204 || out.length == 0 ? -1 : out.length);
        if (code != 204 && out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    /** Returns null (200, empty), an Integer status (empty body), a String (text) or an object (JSON). */
    private Object route(HttpExchange ex, byte[] in) throws Reply {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        String method = ex.getRequestMethod();
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        Map<String, String> f = ct.startsWith("application/x-www-form-urlencoded") ? parseForm(new String(in, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        if (path.equals("token")) { need(method, "POST"); return token(f); }
        if (!path.startsWith("api/")) throw new Reply(404, "{\"Message\":\"Not Found\"}");
        String r = path.substring(4);
        if (r.equals("Usuario/PreCadastroMotorista")) { need(method, "POST"); return preCadastro(f); }
        if (r.equals("Arquivo/Upload")) { need(method, "POST"); return upload(ex, ct, in); }
        String auth = Optional.ofNullable(ex.getRequestHeaders().getFirst("Authorization")).orElse("");
        JsonObject u = auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (u == null) throw new Reply(401, "{\"Message\":\"Authorization has been denied for this request.\"}");
        long cli = lng(u, "id_Cliente");
        switch (r) {
            case "ConfiguracaoCliente": {
                need(method, "GET");
                for (JsonObject c : data.configuracoes) if (lng(c, "id_Cliente") == cli && String.valueOf(cli).equals(q.get("id"))) return c;
                throw bad("Configuração do cliente não localizada");
            }
            case "Ocorrencia": {
                need(method, "GET");
                JsonArray a = new JsonArray();
                for (JsonObject o : data.ocorrencias) if (lng(o, "id_Cliente") == cli) a.add(o);
                return a;
            }
            case "Manifesto": need(method, "GET"); return serialize(man(u, num(q, "id"), true));
            case "Manifesto/GetManifestoPorIdSite": need(method, "GET"); return serialize(man(u, num(q, "id"), false));
            case "Manifesto/FinalizarManifesto": {
                need(method, "POST"); store(r, f);
                Man m = man(u, num(f, "id_Manifesto"), false);
                if (m.ds_BloqueioFinalizacao != null) throw bad(m.ds_BloqueioFinalizacao);
                if (m.dt_Finalizado == null) m.dt_Finalizado = fmt("dd/MM/yyyy HH:mm:ss", new Date());
                return "Manifesto " + m.id_ManifestoSistema + " finalizado com sucesso.";
            }
            case "Manifesto/VerificarManifestoFinalizado": {
                need(method, "POST");
                return man(u, num(f, "id"), true).dt_Finalizado != null ? null : (Object) 204;
            }
            case "ManifestoItemChegada": case "ManifestoItemSaida": {
                need(method, "POST"); store(r, f);
                Item i = item(u, num(f, "id_ManifestoItem"));
                boolean in_ = r.endsWith("Chegada");
                String dt = conv(f.get(in_ ? "dt_ChegadaLocal" : "dt_SaidaLocal"));
                if (in_) i.dt_ChegadaLocal = dt; else i.dt_SaidaLocal = dt;
                return null;
            }
            case "Manifesto/ManifestoItemLatLong": {
                need(method, "POST"); store(r, f);
                Item i = item(u, num(f, "id_ManifestoItem"));
                Double la = dbl(f.get("nr_Latitude")), lo = dbl(f.get("nr_Longitude"));
                if (la == null || lo == null) throw bad("Coordenadas inválidas");
                i.nr_Latitude = la; i.nr_Longitude = lo;
                return null;
            }
            case "ManifestoItemOcorrencia": {
                need(method, "POST"); store(r, f);
                Item i = item(u, num(f, "id_ManifestoItem"));
                JsonObject oc = null;
                for (JsonObject o : data.ocorrencias) if (lng(o, "id_Cliente") == cli && String.valueOf(lng(o, "id_OcorrenciaSistema")).equals(f.get("id_OcorrenciaSistema"))) oc = o;
                if (oc == null) throw bad("Ocorrência não localizada");
                String acao = f.getOrDefault("tp_Acao", "I");
                if (!acao.equals("I") && !acao.equals("E")) throw bad("Ação inválida");
                conv(f.get("dt_Ocorrencia"));
                Map<String, String> s = new LinkedHashMap<>(f);
                s.put("id_ManifestoItemOcorrencia", String.valueOf(++nextId));
                s.put("id_Cliente", String.valueOf(cli));
                for (String k : new String[]{"cd_Ocorrencia", "ds_Ocorrencia", "tp_BaixarEntrega"}) s.put(k, str(oc, k));
                i.ocorrencia = s;
                i.tp_Status = acao.equals("E") ? "P" : "S".equals(str(oc, "tp_BaixarEntrega")) ? "F" : "O";
                return null;
            }
            case "Usuario/TokenGCM": {
                need(method, "POST"); store(r, f);
                String tk = f.get("ds_tokenGCM");
                if (tk == null || tk.isEmpty()) throw bad("Token GCM não informado");
                if (f.containsKey("id_Manifesto")) { man(u, num(f, "id_Manifesto"), false).ds_TokenGCM = tk; return null; }
                if (!String.valueOf(lng(u, "id_Usuario")).equals(f.get("id_Usuario"))) throw bad("Usuário não localizado");
                u.addProperty("ds_TokenGCM", tk);
                return null;
            }
            case "Localizacao": case "LogSistema": case "Mensagem": need(method, "POST"); store(r, f); return null;
            case "Arquivo": need(method, "POST"); return arquivo(cli, ct, in);
            case "VerificarSeFotoExiste": {
                need(method, "GET");
                String n = q.getOrDefault("arquivo", "");
                return files.containsKey(n) || files.containsKey(cli + "_" + n) ? null : (Object) 404;
            }
            case "MapLink/ObterRota": need(method, "POST"); return rota(in);
            default: throw new Reply(404, "{\"Message\":\"No HTTP resource was found that matches the request URI.\"}");
        }
    }

    static void need(String method, String wanted) throws Reply {
        if (!method.equals(wanted)) throw new Reply(405, "{\"Message\":\"The requested resource does not support http method '" + method + "'.\"}");
    }

    private void store(String route, Map<String, String> f) { received.computeIfAbsent(route, k -> new ArrayList<>()).add(new LinkedHashMap<>(f)); }

    // ---- token and users ----

    private Object token(Map<String, String> f) throws Reply {
        if (!"password".equals(f.get("grant_type"))) throw bad("grant_type não suportado");
        long cli = num(f, "id_Cliente");
        boolean known = false;
        for (JsonObject c : data.configuracoes) known |= lng(c, "id_Cliente") == cli;
        if (!known) throw bad("Empresa não localizada");
        for (JsonObject u : data.usuarios)
            if (lng(u, "id_Cliente") == cli && str(u, "ds_Login").equalsIgnoreCase(f.getOrDefault("UserName", "").trim())
                    && str(u, "ds_Senha").equals(f.getOrDefault("Password", ""))) {
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, u);
                JsonObject o = new JsonObject();
                o.addProperty("access_token", t);
                o.addProperty("token_type", "bearer");
                o.addProperty("expires_in", 86399);
                for (String k : new String[]{"id_Usuario", "id_Cliente", "ds_Usuario", "ds_Login", "tp_Usuario", "id_Motorista"})
                    o.add(k, u.has(k) ? u.get(k) : new JsonPrimitive(0));
                return o;
            }
        throw bad("Usuário ou senha inválidos");
    }

    private Object preCadastro(Map<String, String> f) throws Reply {
        long cli = num(f, "id_Cliente");
        boolean known = false;
        for (JsonObject c : data.configuracoes) known |= lng(c, "id_Cliente") == cli;
        if (!known) throw new Reply(400, "Empresa não localizada");
        for (String k : new String[]{"ds_Usuario", "ds_Login", "ds_Senha", "cd_CPFCNPJ"})
            if (f.getOrDefault(k, "").trim().isEmpty()) throw new Reply(400, "Campo obrigatório não informado: " + k);
        if (user(f.get("ds_Login").trim()) != null) throw new Reply(400, "Já existe um cadastro com este login");
        store("Usuario/PreCadastroMotorista", f);
        long maxU = 0, maxM = 0;
        for (JsonObject x : data.usuarios) { maxU = Math.max(maxU, lng(x, "id_Usuario")); maxM = Math.max(maxM, lng(x, "id_Motorista")); }
        JsonObject u = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) if (!e.getKey().equals("dt_Nascimento")) u.addProperty(e.getKey(), e.getValue());
        u.addProperty("ds_Login", f.get("ds_Login").trim());
        u.addProperty("id_Usuario", maxU + 1);
        u.addProperty("id_Cliente", cli);
        u.addProperty("id_Motorista", maxM + 1);
        u.addProperty("tp_Usuario", "M");
        u.addProperty("tp_Status", "P");
        u.addProperty("dt_Inclusao", "/Date(" + System.currentTimeMillis() + ")/");
        if (f.containsKey("dt_Nascimento")) u.addProperty("dt_Nascimento", "/Date(" + parse("yyyy/MM/dd HH:mm:ss", f.get("dt_Nascimento"), false).getTime() + ")/");
        data.usuarios.add(u);
        JsonObject ent = u.deepCopy();
        ent.remove("ds_Senha");
        ent.remove("ds_TokenGCM");
        JsonObject res = new JsonObject();
        res.addProperty("Sucesso", true);
        res.addProperty("Mensagem", "Pré-cadastro recebido. Aguarde a aprovação para acessar o aplicativo.");
        res.addProperty("Retorno", "OK");
        res.add("Entidade", ent);
        return res;
    }

    // ---- manifests ----

    /** A manifest of the user's client (and of the user's driver for drivers), by id_ManifestoSistema or by id_Manifesto. */
    private Man man(JsonObject u, long id, boolean sistema) throws Reply {
        for (Man m : data.manifestos)
            if ((sistema ? m.id_ManifestoSistema : m.id_Manifesto) == id && m.id_Cliente == lng(u, "id_Cliente")
                    && (!"M".equals(str(u, "tp_Usuario")) || m.id_Motorista == lng(u, "id_Motorista"))) return m;
        throw bad("Manifesto não localizado!");
    }

    private Item item(JsonObject u, long id) throws Reply {
        for (Man m : data.manifestos) for (Item i : m.itens)
            if (i.id_ManifestoItem == id) { man(u, m.id_Manifesto, false); return i; }
        throw bad("Item do manifesto não localizado");
    }

    /** Utils.DeserializarManifesto's format: lines joined by "<br/>", fields by "|"; every line ends in a non-blank field. */
    static String serialize(Man m) {
        List<String> l = new ArrayList<>();
        l.add(join("01", m.id_Manifesto, m.id_Cliente, m.id_ManifestoSistema, m.dt_Manifesto, m.ds_FilialOrigem, m.ds_FilialDestino,
                m.id_Motorista, m.ds_Motorista, m.cd_Placa, m.tp_Manifesto, m.qt_TempoEntrega, m.ds_TokenGCM, m.dt_Finalizado, m.itens.size()));
        for (Item i : m.itens)
            l.add(join("02", m.id_Manifesto, i.id_ManifestoItem, i.id_DocumentoSistema, i.tp_Documento, i.nr_Documento, i.nr_NotaFiscal,
                    i.ds_Remetente, i.ds_Destinatario, i.ds_Endereco, i.ds_Bairro, i.ds_Cidade, i.cd_CEP, i.nr_Latitude, i.nr_Longitude,
                    i.qt_Volume, i.kg_Mercadoria, i.vl_NotaFiscal, i.nr_Ordem, i.dt_ChegadaLocal, i.dt_SaidaLocal, i.tp_Status));
        for (Item i : m.itens) for (Nota n : i.notas)
            l.add(join("03", n.id_ManifestoNotaFiscal, i.id_ManifestoItem, n.nr_NotaFiscal, n.qt_Volume, n.kg_Mercadoria, n.vl_NotaFiscal));
        for (Item i : m.itens) {
            Map<String, String> o = i.ocorrencia;
            if (o == null) continue;
            String d;
            try { d = conv(o.get("dt_Ocorrencia")); } catch (Reply e) { d = ""; }
            l.add(join("04", o.get("id_ManifestoItemOcorrencia"), o.get("id_Cliente"), m.id_Manifesto, i.id_ManifestoItem, "",
                    o.get("id_OcorrenciaSistema"), o.get("cd_Ocorrencia"), o.get("ds_Ocorrencia"), d, o.get("hr_Ocorrencia"),
                    o.get("ds_Recebedor"), o.get("ds_DocumentoRecebedor"), o.get("cm_Entrega"), dbl(o.get("nr_LatitudeD")),
                    dbl(o.get("nr_LongitudeD")), "S", o.get("tp_BaixarEntrega"), o.get("tp_Acao")));
        }
        return String.join("<br/>", l);
    }

    static String join(Object... v) {
        StringBuilder b = new StringBuilder();
        for (Object o : v) {
            String s = o == null || "null".equals(o) ? "" : String.valueOf(o);
            if (b.length() > 0) b.append('|');
            b.append(s.replace("<br/>", " ").replace('|', '/').replace('\r', ' ').replace('\n', ' '));
        }
        return b.toString();
    }

    // ---- files ----

    private Object arquivo(long cli, String ct, byte[] in) throws Reply {
        for (Part p : multipart(ct, in)) {
            String name = p.param("FileName", "filename");
            if (name == null || name.isEmpty()) continue;
            String c = p.param("id_Cliente");
            if (c != null && !c.equals(String.valueOf(cli))) throw bad("Cliente do arquivo não confere com o usuário");
            boolean doc = false;
            for (Man m : data.manifestos) for (Item i : m.itens) doc |= m.id_Cliente == cli && String.valueOf(i.id_DocumentoSistema).equals(p.param("id_DocumentoSistema"));
            if (!doc) throw bad("Documento não localizado");
            String key = cli + "_" + name;
            files.put(key, p.data);
            Map<String, String> s = new LinkedHashMap<>(p.params);
            s.put("arquivo", key);
            s.put("tamanho", String.valueOf(p.data.length));
            store("Arquivo", s);
            return 201;
        }
        throw bad("Nenhum arquivo enviado");
    }

    private Object upload(HttpExchange ex, String ct, byte[] in) throws Reply {
        Headers h = ex.getRequestHeaders();
        long cli;
        try { cli = Long.parseLong(Optional.ofNullable(h.getFirst("id_Cliente")).orElse("").trim()); } catch (NumberFormatException e) { throw bad("id_Cliente não informado"); }
        boolean known = false;
        for (JsonObject c : data.configuracoes) known |= lng(c, "id_Cliente") == cli;
        if (!known) throw bad("Empresa não localizada");
        for (Part p : multipart(ct, in)) {
            String name = Optional.ofNullable(h.getFirst("ds_NomeArquivo")).orElse(p.param("filename"));
            if (name == null || name.isEmpty()) continue;
            files.put(name, p.data);
            Map<String, String> s = new LinkedHashMap<>();
            s.put("id_Cliente", String.valueOf(cli));
            s.put("ds_Pessoa", h.getFirst("ds_Pessoa"));
            s.put("ds_NomeArquivo", name);
            s.put("tamanho", String.valueOf(p.data.length));
            store("Arquivo/Upload", s);
            return null;
        }
        throw bad("Nenhum arquivo enviado");
    }

    static class Part {
        final Map<String, String> params = new LinkedHashMap<>(); byte[] data;
        String param(String... names) {
            for (String n : names) for (Map.Entry<String, String> e : params.entrySet()) if (e.getKey().equalsIgnoreCase(n)) return e.getValue();
            return null;
        }
    }

    /** Multipart parser: boundary from the Content-Type; Content-Disposition parameters (name=value, ';'-separated, quotes optional) into params. */
    static List<Part> multipart(String ct, byte[] in) throws Reply {
        int bi = ct.toLowerCase().indexOf("boundary=");
        if (!ct.toLowerCase().startsWith("multipart/") || bi < 0) throw bad("Conteúdo multipart esperado");
        String bnd = ct.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + bnd).getBytes(StandardCharsets.ISO_8859_1), next = ("\r\n--" + bnd).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(in, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 1 < in.length && in[pos] == '-' && in[pos + 1] == '-') break;
            int hs = indexOf(in, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos) + 2;
            int he = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), hs - 2);
            if (hs < 2 || he < 0) break;
            int end = indexOf(in, next, he + 4);
            if (end < 0) end = in.length;
            Part p = new Part();
            for (String line : new String(in, hs, Math.max(0, he - hs), StandardCharsets.UTF_8).split("\r\n"))
                if (line.toLowerCase().startsWith("content-disposition:"))
                    for (String kv : line.substring(20).split(";")) {
                        int eq = kv.indexOf('=');
                        if (eq > 0) p.params.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim().replace("\"", ""));
                    }
            p.data = Arrays.copyOfRange(in, he + 4, end);
            parts.add(p);
            pos = end == in.length ? -1 : end + 2;
        }
        return parts;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- routing (MapLink/ObterRota) ----

    private Object rota(byte[] in) throws Reply {
        JsonArray rota;
        JsonObject req;
        try {
            req = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            rota = req.getAsJsonArray("rota");
        } catch (RuntimeException e) { throw bad("Requisição de rota inválida"); }
        Map<String, String> s = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) s.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        store("MapLink/ObterRota", s);
        if (rota == null || rota.size() < 2) return 204;
        List<JsonObject> pts = new ArrayList<>();
        for (JsonElement e : rota) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("point")) throw bad("Ponto da rota sem coordenadas");
            JsonObject p = e.getAsJsonObject().getAsJsonObject("point");
            if (!p.has("x") || !p.has("y")) throw bad("Ponto da rota sem coordenadas");
            pts.add(e.getAsJsonObject());
        }
        // Nearest neighbour from the position over the stops; the last stop sent is the route's end.
        JsonObject cur = pts.get(0), end = pts.get(pts.size() - 1);
        List<JsonObject> left = new ArrayList<>(pts.subList(1, pts.size() - 1)), order = new ArrayList<>(List.of(cur));
        while (!left.isEmpty()) {
            JsonObject best = left.get(0);
            for (JsonObject p : left) if (dist(cur, p) < dist(cur, best)) best = p;
            left.remove(best); order.add(best); cur = best;
        }
        order.add(end);
        JsonArray sums = new JsonArray();
        for (JsonObject p : order) {
            JsonObject o = new JsonObject();
            o.add("description", p.has("description") ? p.get("description") : JsonNull.INSTANCE);
            o.add("point", p.get("point"));
            sums.add(o);
        }
        JsonObject res = new JsonObject();
        res.add("RouteSummaries", sums);
        return res;
    }

    /** Haversine distance in metres between two route points {point: {x: lon, y: lat}}. */
    static double dist(JsonObject a, JsonObject b) {
        JsonObject p = a.getAsJsonObject("point"), q = b.getAsJsonObject("point");
        double la1 = Math.toRadians(p.get("y").getAsDouble()), la2 = Math.toRadians(q.get("y").getAsDouble());
        double dla = la2 - la1, dlo = Math.toRadians(q.get("x").getAsDouble() - p.get("x").getAsDouble());
        double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---- small parsers ----

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            m.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static long num(Map<String, String> m, String k) throws Reply {
        try { return Long.parseLong(m.getOrDefault(k, "").trim()); } catch (NumberFormatException e) { throw bad("Parâmetro inválido: " + k); }
    }

    static Double dbl(String s) {
        try { return s == null || s.isBlank() || s.equals("null") ? null : Double.valueOf(s.trim().replace(',', '.')); } catch (NumberFormatException e) { return null; }
    }

    static long lng(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0; }
    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    /** The app's "yyyy/MM/dd HH:mm:ss" to the served "dd/MM/yyyy HH:mm:ss" (same wall-clock time). */
    static String conv(String s) throws Reply {
        SimpleDateFormat out = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        return out.format(parse("yyyy/MM/dd HH:mm:ss", s, true));
    }

    static Date parse(String pattern, String s, boolean utc) throws Reply {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        if (utc) f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try { return f.parse(s == null ? "" : s.trim()); } catch (java.text.ParseException e) { throw bad("Data inválida: " + s); }
    }

    static String fmt(String pattern, Date d) { return new SimpleDateFormat(pattern).format(d); }
}
