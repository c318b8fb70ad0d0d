/*
 * Stand-in for the school's backend (the real server can't be had here): the endpoints. Each one
 * computes its answer from the State, in the envelope and with the field names of the bean class
 * the app parses it into (infoReturn{returnID, returnDescr} + info{...}; the school search answers
 * the older retorno.infoRetorno.idRetorno / retorno.informacao shape).
 */
package backend;

import static backend.State.arr;
import static backend.State.dbl;
import static backend.State.digits;
import static backend.State.num;
import static backend.State.obj;
import static backend.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Api {

    private Api() {
    }

    /** A request: its form and query fields, the session token and its guardian. */
    static final class Req {
        final Map<String, String> p;
        final String token;
        final JsonObject g;

        Req(Map<String, String> p, String token, JsonObject g) {
            this.p = p;
            this.token = token;
            this.g = g;
        }

        String p(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }
    }

    static JsonObject env(int id, String descr, JsonObject info) {
        JsonObject o = obj("infoReturn", obj("returnID", id, "returnDescr", descr));
        if (info != null) o.add("info", info);
        return o;
    }

    static JsonObject ok(int id, JsonObject info) {
        return env(id, "OK", info);
    }

    // ---- school search (api.schoolpickup.example, paged list; api.school-pickup.example, by code)

    static Object searchSchools(State s, Req r) {
        JsonObject sc = s.school;
        String q = r.p("codEscola").trim().toLowerCase();
        String code = str(sc, "code");
        boolean hit = !q.isEmpty() && ("4".equals(r.p("tipo")) ? code.equalsIgnoreCase(q)
                : code.toLowerCase().contains(q) || str(sc, "name").toLowerCase().contains(q))
                && (num(sc, "test") == 0 || "1".equals(r.p("showTestSchools")))
                && r.p("page").matches("0?");
        JsonArray list = new JsonArray();
        JsonObject info = obj("escola", list);
        if (hit) {
            list.add(obj("tipoEscola", num(sc, "type"), "nome", str(sc, "name"), "endereco", str(sc, "url"),
                    "codigo", code, "tipoSingleSignOn", num(sc, "singleSignOn"), "document_name", str(sc, "documentName")));
            info.addProperty("endereco", str(sc, "url"));
            info.addProperty("codigo", code);
        }
        return obj("retorno", obj("infoRetorno", obj("idRetorno", hit ? 0 : -1,
                "descrRetorno", hit ? "OK" : "Escola não encontrada"), "informacao", info));
    }

    // ---- session

    /** The user the app keeps (both UserBeans classes read these names). */
    static JsonObject user(State s, JsonObject g, String token) {
        String id = str(g, "id");
        JsonObject settings = s.school.getAsJsonObject("settings").deepCopy();
        if (g.has("settings")) for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("settings").entrySet())
            settings.add(e.getKey(), e.getValue());
        JsonArray students = new JsonArray(), areas = new JsonArray();
        List<String> areaIds = new ArrayList<>();
        for (JsonObject l : s.list(g, "students")) {
            JsonObject st = s.find("students", "id", str(l, "id"));
            if (st == null) continue;
            students.add(studentJson(s, st, str(l, "kinship"), "0"));
            String area = str(st, "waitingArea");
            if (!areaIds.contains(area) && s.find("waitingAreas", "id", area) != null) {
                areaIds.add(area);
                areas.add(areaJson(s, s.find("waitingAreas", "id", area), id));
            }
        }
        JsonObject u = obj("token", token, "tokenFP", str(g, "tokenFP"), "userID", id, "guardianID", id,
                "userName", str(g, "name"), "userEmail", str(g, "email"), "userPhone", str(g, "phone"),
                "userPhoto", s.url(str(g, "photo")), "sendLogs", num(g, "sendLogs"), "fsfUser", num(g, "fsfUser"),
                "statusPhoto", num(g, "statusPhoto"), "guardianDocument", str(g, "document"),
                "activityTellMe", str(g, "activityTellMe"), "settings", settings,
                "texts", s.school.getAsJsonObject("texts").deepCopy(), "students", students, "waitingArea", areas);
        for (JsonObject v : s.list(g, "vehicles")) if (num(v, "is_default") == 1) u.add("vehiclesParent", vehicleJson(s, v));
        return u;
    }

    static JsonObject studentJson(State s, JsonObject st, String kinship, String code) {
        return obj("studentID", str(st, "id"), "name", str(st, "name"), "grade", str(st, "grade"), "kinship", kinship,
                "code", code, "photo", s.url(str(st, "photo")), "photoFileName", str(st, "photo"),
                "studentWaitingAreaID", str(st, "waitingArea"), "exitHour", str(st, "exitHour"),
                "isGoingToSchool", num(st, "isGoingToSchool"), "gateSelectedID", 0, "gateSelectedName", "");
    }

    static JsonObject areaJson(State s, JsonObject a, String userId) {
        JsonArray m = arr(a, "morning"), v = arr(a, "afternoon");
        return obj("id", str(a, "id"), "usersID", userId, "name", str(a, "name"), "latitude", str(a, "latitude"),
                "longitude", str(a, "longitude"), "distance", num(a, "distance"), "distanceFence", num(a, "distanceFence"),
                "turnOnFence", num(a, "turnOnFence"), "email", str(a, "email"), "gates", arr(a, "gates").deepCopy(),
                "startTimeM", s.todayAt(m.get(0).getAsString()), "finishTimeM", s.todayAt(m.get(1).getAsString()),
                "startTimeV", s.todayAt(v.get(0).getAsString()), "finishTimeV", s.todayAt(v.get(1).getAsString()));
    }

    static JsonObject loginAnswer(State s, JsonObject g, String token, Req r) {
        if (arr(g, "students").size() == 0) return env(-2, "Responsável sem alunos", null);
        if (!r.p("gcm").isEmpty()) g.addProperty("gcm", r.p("gcm"));
        JsonObject o = ok(0, null);
        o.add("userBeans", user(s, g, token));
        return o;
    }

    /** Token login (tpTokenFP 1 = the fingerprint token), password login, or one-time code login. */
    static Object login(State s, Req r) {
        String tokenLogin = r.p("tokenLogin");
        if (!tokenLogin.isEmpty()) {
            if ("1".equals(r.p("tpTokenFP"))) {
                JsonObject g = s.find("guardians", "tokenFP", tokenLogin);
                return g == null ? env(-95, "Login por digital inválido", null) : loginAnswer(s, g, s.newToken(g), r);
            }
            JsonObject g = s.guardianByToken(tokenLogin);
            return g == null ? env(-97, "Sessão encerrada", null) : loginAnswer(s, g, tokenLogin, r);
        }
        JsonObject g = s.guardianByLogin(r.p("email"));
        String password = r.p("password");
        boolean ok = g != null && !password.isEmpty() && ("1".equals(r.p("loginByCode"))
                ? password.equals(s.codes.get(str(g, "id"))) : password.equals(str(g, "password")));
        if (!ok) return env(-1, "Usuário ou senha inválidos", null);
        s.codes.remove(str(g, "id"));
        return loginAnswer(s, g, s.newToken(g), r);
    }

    /** The library's login: the accessToken must be the app's encoding of document|partnerID|requestDate. */
    static Object sdkLogin(State s, Req r) {
        String doc = r.p("document");
        String key = new StringBuilder(doc + "|" + r.p("partnerID") + "|" + r.p("requestDate")).reverse().toString();
        StringBuilder x = new StringBuilder();
        for (char c : key.toCharArray()) x.append((char) (c ^ 43));
        String expected = Base64.getEncoder().encodeToString(x.toString().getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(r.p("accessToken").replaceAll("\\s", ""))) return env(-1, "Acesso negado", null);
        for (JsonObject g : s.list("guardians"))
            if (!digits(doc).isEmpty() && digits(str(g, "document")).equals(digits(doc))) return loginAnswer(s, g, s.newToken(g), r);
        return env(-1, "Responsável não encontrado", null);
    }

    /** 1: the school's own recovery page and text; 0: a new password was sent by e-mail; -1: unknown. */
    static Object forgetPassword(State s, Req r) {
        JsonObject g = s.guardianByLogin(r.p("email"));
        if (g == null) return env(-1, "Usuário não encontrado", null);
        JsonObject info = obj("urlForgetPass", str(s.school, "forgetPasswordUrl"),
                "textForgetPassword", str(s.school, "textForgetPassword"), "textForgetPasswordEn", str(s.school, "textForgetPasswordEn"));
        if (!str(s.school, "forgetPasswordUrl").isEmpty()) {
            s.send(str(g, "email"), "Crie sua nova senha em " + str(s.school, "forgetPasswordUrl"));
            return ok(1, info);
        }
        String password = s.random(4);
        g.addProperty("password", password);
        s.send(str(g, "email"), "Sua nova senha: " + password);
        return ok(0, info);
    }

    /** 1: has a password; 0: no password yet, a one-time code was sent (e-mail or SMS); -1: unknown. */
    static Object userHasPassword(State s, Req r) {
        String login = r.p("email").isEmpty() ? r.p("phone") : r.p("email");
        JsonObject g = s.guardianByLogin(login);
        if (g == null) return env(-1, "Usuário não encontrado", null);
        if (!str(g, "password").isEmpty()) return ok(1, null);
        String code = String.valueOf(100000 + Math.abs(s.random(4).hashCode()) % 900000);
        s.codes.put(str(g, "id"), code);
        s.send(r.p("email").isEmpty() ? str(g, "phone") : str(g, "email"), "Seu código de acesso: " + code);
        return ok(0, null);
    }

    /** 1: registered, password sent; -1: already registered; -2: the school has no such guardian. */
    static Object registerGuardian(State s, Req r) {
        JsonObject g = s.guardianByLogin(r.p("email"));
        if (g == null || r.p("email").trim().isEmpty()) return env(-2, "Responsável não encontrado na escola", null);
        if (!str(g, "password").isEmpty()) return env(-1, "Responsável já cadastrado", null);
        if (!r.p("name").trim().isEmpty()) g.addProperty("name", r.p("name").trim());
        String password = s.random(4);
        g.addProperty("password", password);
        s.send(str(g, "email"), "Cadastro concluído. Sua senha: " + password);
        return ok(1, null);
    }

    static Object doLogoff(State s, Req r) {
        s.tokens.remove(r.token);
        s.lastBanner.remove(r.token);
        return ok(0, null);
    }

    static Object agreeTerms(State s, Req r) {
        r.g.addProperty("termsAgreed", s.now().toLocalDateTime().format(State.STAMP));
        return ok(0, null);
    }

    static Object sendErrorLogs(State s, Req r) {
        String log = new String(Base64.getMimeDecoder().decode(r.p("log_file")), StandardCharsets.UTF_8);
        s.arr("logs").add(obj("guardianID", str(r.g, "id"), "time", s.now().toLocalDateTime().format(State.STAMP), "text", log));
        r.g.addProperty("sendLogs", 0);
        return ok(1, null);
    }

    // ---- banners: the least seen banner is shown; views and clicks count on the one last shown

    static Object getBanner(State s, Req r) {
        JsonObject best = null;
        for (JsonObject b : s.list("banners")) if (best == null || num(b, "views") < num(best, "views")) best = b;
        if (best == null) return env(-1, "Sem banner", null);
        s.lastBanner.put(r.token, str(best, "id"));
        String image = s.url(str(best, "image")) + "?size=" + r.p("size");
        return ok(0, obj("banner", obj("id", str(best, "id"), "banner", image, "link", str(best, "link"))));
    }

    static Object addViews(State s, Req r) {
        return count(s, r, "views");
    }

    static Object addClicks(State s, Req r) {
        return count(s, r, "clicks");
    }

    private static Object count(State s, Req r, String what) {
        JsonObject b = s.find("banners", "id", String.valueOf(s.lastBanner.get(r.token)));
        if (b == null) return env(-1, "Nenhum banner mostrado", null);
        b.addProperty(what, num(b, what) + 1);
        return ok(0, null);
    }

    // ---- lane

    /** The children of a call, from the studentsIDs JSON: every object with a studentID. */
    static void collect(JsonElement e, List<JsonObject> out) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collect(x, out);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject(), c = null;
        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
            String k = f.getKey().toLowerCase();
            if (k.equals("studentid")) c = obj("id", f.getValue().getAsString());
        }
        if (c == null) {
            for (Map.Entry<String, JsonElement> f : o.entrySet()) collect(f.getValue(), out);
            return;
        }
        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
            String k = f.getKey().toLowerCase();
            if (k.contains("gate") && f.getValue().isJsonPrimitive()) c.addProperty("gate", f.getValue().getAsString());
            if (k.contains("waitingarea") && f.getValue().isJsonPrimitive()) c.addProperty("area", f.getValue().getAsString());
        }
        out.add(c);
    }

    static List<JsonObject> called(Req r) {
        List<JsonObject> out = new ArrayList<>();
        if (!r.p("studentsIDs").isEmpty()) collect(JsonParser.parseString(r.p("studentsIDs")), out);
        return out;
    }

    /** Each child: 0 called, -3 already in the lane, -5 outside the calling hours, -2 not found. */
    static Object callStudent(State s, Req r) {
        JsonArray result = new JsonArray();
        Integer common = null;
        for (JsonObject c : called(r)) {
            JsonObject st = s.student(r.g, str(c, "id"));
            JsonObject area = st == null ? null : s.find("waitingAreas", "id", str(st, "waitingArea"));
            int code = st == null ? -2 : s.inLane(str(st, "id")) ? -3 : area == null || !s.inCallingHours(area) ? -5 : 0;
            if (code == 0) s.arr("calls").add(obj("studentID", str(st, "id"), "guardianID", str(r.g, "id"),
                    "time", s.now().toLocalDateTime().format(State.STAMP), "gate", str(c, "gate"), "waitingArea", str(st, "waitingArea"),
                    "driving", r.p("is_driving"), "vehicle", r.p("vehicle_parents_id")));
            result.add(st == null ? obj("studentID", str(c, "id"), "name", "", "photo", "", "code", "-2")
                    : studentJson(s, st, str(s.link(r.g, str(st, "id")), "kinship"), String.valueOf(code)));
            common = common == null || common == code ? Integer.valueOf(code) : Integer.valueOf(0);
        }
        JsonObject o = env(common == null ? -2 : common, common == null ? "Nenhum aluno" : "OK", null);
        o.add("infoStudentCall", result);
        return o;
    }

    /** The guardian is in a hurry: 0 noted for the called children, -2 no such child, -5 outside the hours. */
    static Object callEmergency(State s, Req r) {
        List<JsonObject> called = called(r);
        if (called.isEmpty()) return env(-2, "Nenhum aluno", null);
        for (JsonObject c : called) {
            JsonObject st = s.student(r.g, str(c, "id"));
            if (st == null) return env(-2, "Aluno não encontrado", null);
            JsonObject area = s.find("waitingAreas", "id", str(st, "waitingArea"));
            if (area == null || !s.inCallingHours(area)) return env(-5, "Fora do horário", null);
        }
        for (JsonObject c : called)
            s.arr("emergencies").add(obj("studentID", str(c, "id"), "guardianID", str(r.g, "id"), "time", s.now().toLocalDateTime().format(State.STAMP)));
        return ok(0, null);
    }

    /** The gamification page (loaded by a WebView, no token): the guardian's calls and pickups. */
    static Object gamification(State s, Req r) {
        JsonObject g = s.find("guardians", "id", r.p("guardianID"));
        int calls = 0, pickups = 0;
        for (JsonObject c : s.list("calls")) if (str(c, "guardianID").equals(r.p("guardianID"))) calls++;
        for (JsonObject p : s.list("pickups")) if (str(p, "guardianID").equals(r.p("guardianID"))) pickups++;
        String name = g == null ? "" : str(g, "name");
        return "<html><body style='font-family:sans-serif;text-align:center'><h2>" + name + "</h2>"
                + "<p>Chamadas: <b>" + calls + "</b></p><p>Retiradas: <b>" + pickups + "</b></p>"
                + "<p>Pontos: <b>" + (10 * pickups + 5 * calls) + "</b></p>"
                + "<p><a href='" + str(s.school, "url") + "files/compartilhar.png'>Compartilhar</a></p></body></html>";
    }

    // ---- the child's app

    static JsonObject device(State s, String studentId) {
        JsonObject d = s.find("devices", "studentID", studentId);
        if (d == null) s.arr("devices").add(d = obj("studentID", studentId, "status", 0, "device_info", "", "code", ""));
        return d;
    }

    static Object getStudentsDevice(State s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject l : s.list(r.g, "students")) {
            JsonObject st = s.find("students", "id", str(l, "id")), d = device(s, str(l, "id"));
            if (st != null) list.add(obj("id", str(st, "id"), "name", str(st, "name"), "photo", s.url(str(st, "photo")),
                    "device", obj("status", num(d, "status"), "device_info", str(d, "device_info"))));
        }
        return ok(0, obj("students", list));
    }

    static Object generateLink(State s, Req r) {
        if (s.student(r.g, r.p("student_id")) == null) return env(-2, "Aluno não encontrado", null);
        JsonObject d = device(s, r.p("student_id"));
        d.addProperty("code", s.random(6));
        d.addProperty("status", 1);
        d.addProperty("device_info", "");
        return ok(0, obj("link", str(s.school, "url") + "studentApp/" + str(d, "code")));
    }

    static Object cancelNotifications(State s, Req r) {
        if (s.student(r.g, r.p("student_id")) == null) return env(-2, "Aluno não encontrado", null);
        JsonObject d = device(s, r.p("student_id"));
        d.addProperty("status", 0);
        d.addProperty("device_info", "");
        d.addProperty("code", "");
        return ok(0, null);
    }

    /** The shared link opened on the child's phone registers that phone (GET studentApp/<code>). */
    static String registerDevice(State s, String code, String agent) {
        JsonObject d = code.isEmpty() ? null : s.find("devices", "code", code);
        if (d == null || num(d, "status") != 1) return "<html><body><p>Link inválido.</p></body></html>";
        d.addProperty("status", 2);
        d.addProperty("device_info", agent == null || agent.isEmpty() ? "Celular" : agent);
        return "<html><body><p>Aparelho cadastrado.</p></body></html>";
    }

    // ---- guardians, authorizations, photos, history

    static boolean mayAuthorise(JsonObject link) {
        return link != null && Integer.parseInt(str(link, "kinship")) < 2;
    }

    static Object findGuardian(State s, Req r) {
        if (s.student(r.g, r.p("studentID")) == null) return env(-2, "Aluno não encontrado", null);
        JsonArray list = new JsonArray();
        for (JsonObject g : s.guardiansOf(r.p("studentID")))
            list.add(obj("id", str(g, "id"), "name", str(g, "name"), "doc", str(g, "document"), "email", str(g, "email"),
                    "photo", s.url(str(g, "photo")), "statusPhoto", num(g, "statusPhoto")));
        return ok(1, obj("guardians", list));
    }

    /** 1 unlinked; -2 the user may not remove; -6 that guardian can't be removed (self or a parent). */
    static Object unlinkGuardian(State s, Req r) {
        String studentId = r.p("studentID");
        if (!mayAuthorise(s.link(r.g, studentId))) return env(-2, "Sem permissão", null);
        JsonObject other = s.find("guardians", "id", r.p("unlinkGuardianID"));
        JsonObject link = other == null ? null : s.link(other, studentId);
        if (link == null) return env(-1, "Responsável não encontrado", null);
        if (other == r.g || mayAuthorise(link)) return env(-6, "Responsável não pode ser removido", null);
        arr(other, "students").remove(link);
        return ok(1, null);
    }

    /** 1 added; -7 the user may not authorise; -2 no such child; -3 already linked; -8 too many guardians. */
    static Object addGuardian(State s, Req r) {
        String studentId = r.p("studentID");
        JsonObject mine = s.link(r.g, studentId);
        if (mine == null) return env(-2, "Aluno não encontrado", null);
        if (!mayAuthorise(mine)) return env(-7, "Sem permissão para autorizar", null);
        JsonObject g = s.guardianByLogin(r.p("email"));
        if (g == null && !digits(r.p("document")).isEmpty())
            for (JsonObject x : s.list("guardians")) if (digits(str(x, "document")).equals(digits(r.p("document")))) g = x;
        if (g != null && s.link(g, studentId) != null) return env(-3, "Responsável já autorizado", null);
        if (s.guardiansOf(studentId).size() >= num(s.school, "maxGuardians")) return env(-8, "Limite de responsáveis", null);
        if (g == null) {
            g = obj("id", s.newId(), "name", r.p("name"), "email", r.p("email"), "phone", r.p("phone"), "password", null,
                    "document", r.p("document"), "photo", "", "statusPhoto", 0, "sendLogs", 0, "fsfUser", 1);
            s.arr("guardians").add(g);
        }
        arr(g, "students").add(obj("id", studentId, "kinship", "2"));
        if (!r.p("photo").isEmpty()) {
            savePhoto(s, g, "guardian_" + str(g, "id"), r.p("photo"));
            g.addProperty("statusPhoto", 2);
        }
        s.send(str(g, "email"), str(r.g, "name") + " autorizou você a retirar " + str(s.find("students", "id", studentId), "name"));
        return ok(1, null);
    }

    static String savePhoto(State s, JsonObject owner, String prefix, String base64) {
        String name = prefix + "_" + s.newId() + ".jpg";
        s.files.put(name, Base64.getMimeDecoder().decode(base64));
        owner.addProperty("photo", name);
        return name;
    }

    static Object temporaryAuthorization(State s, Req r) {
        if (s.student(r.g, r.p("studentID")) == null || r.p("text").trim().isEmpty()) return env(-1, "Dados inválidos", null);
        s.arr("authorizations").add(obj("studentID", r.p("studentID"), "guardianID", str(r.g, "id"), "title", r.p("title"),
                "text", r.p("text"), "date", s.now().toLocalDateTime().format(State.STAMP)));
        return ok(1, null);
    }

    /** The photo waits for the school's approval: statusPhoto 2. */
    static Object addGuardianPhoto(State s, Req r) {
        if (r.p("photo").isEmpty()) return env(-1, "Sem foto", null);
        savePhoto(s, r.g, "guardian_" + str(r.g, "id"), r.p("photo"));
        r.g.addProperty("statusPhoto", 2);
        return ok(1, null);
    }

    static Object addStudentPhoto(State s, Req r) {
        JsonObject st = s.student(r.g, r.p("studentID"));
        if (st == null || r.p("photo").isEmpty()) return env(-2, "Aluno não encontrado", null);
        return ok(1, obj("path_photo", s.url(savePhoto(s, st, "student_" + str(st, "id"), r.p("photo")))));
    }

    /** The child's pickups, newest first. */
    static Object findNoticeRecord(State s, Req r) {
        if (s.student(r.g, r.p("studentID")) == null) return env(-2, "Aluno não encontrado", null);
        TreeMap<LocalDateTime, JsonObject> sorted = new TreeMap<>();
        for (JsonObject p : s.list("pickups")) {
            if (!str(p, "studentID").equals(r.p("studentID"))) continue;
            LocalDateTime t = s.day(p).atTime(LocalTime.parse(str(p, "time")));
            JsonObject g = s.find("guardians", "id", str(p, "guardianID"));
            while (sorted.containsKey(t)) t = t.plusNanos(1);
            sorted.put(t, obj("guardian", g == null ? "" : str(g, "name"), "date", s.dateInfo(t.withNano(0))));
        }
        JsonArray list = new JsonArray();
        sorted.descendingMap().values().forEach(list::add);
        return ok(1, obj("records", list));
    }

    // ---- profile and vehicles

    /** 1 changed; -1 the current password is wrong. */
    static Object changeUserInfo(State s, Req r) {
        if (!r.p("newPassword").isEmpty()) {
            if (!str(r.g, "password").isEmpty() && !str(r.g, "password").equals(r.p("previousPassword")))
                return env(-1, "Senha atual incorreta", null);
            r.g.addProperty("password", r.p("newPassword"));
        }
        if (!r.p("phone").isEmpty()) r.g.addProperty("phone", r.p("phone"));
        return ok(1, null);
    }

    static JsonObject vehicleJson(State s, JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("color_code", str(s.find("colors", "id", str(v, "color_id")), "code"));
        return o;
    }

    static Object getVehiclesParent(State s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject v : s.list(r.g, "vehicles")) list.add(vehicleJson(s, v));
        return ok(1, obj("vehicle_parents", list, "colors", s.arr("colors").deepCopy()));
    }

    static JsonObject vehicle(State s, Req r) {
        for (JsonObject v : s.list(r.g, "vehicles")) if (str(v, "id").equals(r.p("vehicleParentID"))) return v;
        return null;
    }

    static void makeDefault(State s, JsonObject g, JsonObject v) {
        for (JsonObject x : s.list(g, "vehicles")) x.addProperty("is_default", x == v ? 1 : 0);
    }

    static Object setDefaultVehicleParent(State s, Req r) {
        JsonObject v = vehicle(s, r);
        if (v == null) return env(-1, "Veículo não encontrado", null);
        makeDefault(s, r.g, v);
        return ok(1, null);
    }

    static Object removeVehicleParent(State s, Req r) {
        JsonObject v = vehicle(s, r);
        if (v == null) return env(-1, "Veículo não encontrado", null);
        arr(r.g, "vehicles").remove(v);
        List<JsonObject> left = s.list(r.g, "vehicles");
        if (num(v, "is_default") == 1 && !left.isEmpty()) makeDefault(s, r.g, left.get(0));
        return ok(1, null);
    }

    /** vehicleParentID -1 adds a vehicle; the first one, or isDefault 1, becomes the default. */
    static Object changeVehiclesParentInfo(State s, Req r) {
        if (s.find("colors", "id", r.p("vehicleColorID")) == null || r.p("vehicleModel").trim().isEmpty())
            return env(-1, "Dados inválidos", null);
        JsonObject v = vehicle(s, r);
        if (v == null) {
            if (!"-1".equals(r.p("vehicleParentID"))) return env(-1, "Veículo não encontrado", null);
            arr(r.g, "vehicles").add(v = obj("id", Integer.parseInt(s.newId()), "is_default", 0));
        }
        v.addProperty("model", r.p("vehicleModel").trim());
        v.addProperty("plate", r.p("vehiclePlate").trim().toUpperCase());
        v.addProperty("color_id", Integer.parseInt(r.p("vehicleColorID")));
        if ("1".equals(r.p("isDefault")) || s.list(r.g, "vehicles").size() == 1) makeDefault(s, r.g, v);
        return ok(1, null);
    }

    // ---- menu pages

    /** The events from startDate to the end of finishDate's month, by month and day. */
    static Object getSchedule(State s, Req r) {
        LocalDate from = LocalDate.parse(r.p("startDate")), to = LocalDate.parse(r.p("finishDate")).plusMonths(1);
        TreeMap<LocalDate, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject e : s.list("events")) {
            LocalDate d = s.day(e);
            if (!d.isBefore(from) && d.isBefore(to)) days.computeIfAbsent(d, k -> new ArrayList<>()).add(e);
        }
        TreeMap<String, JsonArray> months = new TreeMap<>();
        for (Map.Entry<LocalDate, List<JsonObject>> day : days.entrySet()) {
            LocalDate d = day.getKey();
            JsonArray schedule = new JsonArray();
            for (JsonObject e : day.getValue())
                schedule.add(obj("id", str(e, "id"), "title", str(e, "title"), "hour", str(e, "hour"),
                        "image", s.url(str(e, "image")), "descr", str(e, "descr")));
            months.computeIfAbsent(String.format("%d-%02d", d.getYear(), d.getMonthValue()), k -> new JsonArray())
                    .add(obj("date", d.getDayOfMonth() + "/" + d.getMonthValue() + "/" + d.getYear(), "schedule", schedule));
        }
        JsonArray list = new JsonArray();
        months.forEach((m, d) -> list.add(obj("month", m, "days", d)));
        return ok(0, obj("monthSchedule", list));
    }

    static Object getBulletin(State s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject b : s.list("bulletins"))
            list.add(obj("id", str(b, "id"), "title", str(b, "title"), "text", str(b, "text"), "image", s.url(str(b, "image"))));
        return ok(0, obj("bulletin", list));
    }

    /** An access code for the school's gate, valid for the day, shown as a page. */
    static Object generateQrCode(State s, Req r) {
        String code = s.random(4).toUpperCase();
        s.arr("accessCodes").add(obj("code", code, "guardianID", str(r.g, "id"), "date", s.now().toLocalDate().toString()));
        String html = "<html><body style='text-align:center;font-family:sans-serif'><p>" + str(r.g, "name")
                + "</p><h1 style='letter-spacing:4px'>" + code + "</h1><p>Válido hoje, " + s.now().toLocalDate() + "</p></body></html>";
        JsonObject o = ok(0, obj("webviewQrCode", html));
        o.addProperty("webviewQrCode", html);
        return o;
    }

    /** A scanned code: a waiting area's code or an access code of today. 0 read, -1 unknown code. */
    static Object readQrCode(State s, Req r) {
        String code = r.p("token");
        JsonObject area = s.find("waitingAreas", "qrCode", code), access = s.find("accessCodes", "code", code);
        if (area == null && (access == null || !str(access, "date").equals(s.now().toLocalDate().toString())))
            return env(-1, "Código inválido", null);
        s.arr("qrReads").add(obj("code", code, "guardianID", str(r.g, "id"), "status", r.p("status"),
                "latitude", r.p("latitude"), "longitude", r.p("longitude"), "time", s.now().toLocalDateTime().format(State.STAMP)));
        return ok(0, null);
    }

    // ---- school bus

    static JsonObject stopJson(State s, JsonObject st, String key) {
        JsonElement e = st.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonObject() ? e.getAsJsonObject().deepCopy() : lineStop(s, e.getAsString());
    }

    /** A bus line's stop (by its line stop id) as the stop with its line. */
    static JsonObject lineStop(State s, String id) {
        for (JsonObject line : s.list("busLines"))
            for (JsonObject ls : s.list(line, "stops"))
                if (str(ls, "id").equals(id)) {
                    JsonObject stop = s.find("stops", "id", str(ls, "stopID")).deepCopy();
                    stop.addProperty("buslineID", str(line, "id"));
                    stop.addProperty("buslineName", str(line, "name"));
                    return stop;
                }
        return null;
    }

    /** Travel status from the bus position: 0 waiting to board, 1 on board, 2 landed, 3 did not board. */
    static int travelStatus(JsonObject t) {
        int pos = num(t, "pos"), last = arr(t, "route").size() - 1;
        return num(t, "notBoard") == 1 ? 3 : pos < num(t, "boardAt") ? 0 : pos < last ? 1 : 2;
    }

    static Object getTravels(State s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject t : s.list("travels")) {
            JsonObject st = s.student(r.g, str(t, "studentID"));
            if (st == null) continue;
            JsonObject d = s.find("drivers", "id", str(t, "driver")), line = s.find("busLines", "id", str(t, "busLine"));
            JsonObject board = s.find("stops", "id", str(t, "boardStop"));
            JsonArray route = arr(t, "route"), bus = route.get(num(t, "pos")).getAsJsonArray(), end = route.get(route.size() - 1).getAsJsonArray();
            int status = travelStatus(t);
            list.add(obj("travelID", num(t, "id"), "travelStatus", status, "picture", s.url(str(st, "photo")), "name", str(st, "name"),
                    "busLineName", str(line, "name"), "driverName", str(d, "name"), "driverPhone", str(d, "phone"),
                    "carModel", str(d, "carModel"), "plate", str(d, "carPlate"), "carColor", str(d, "carColor"),
                    "boardName", str(board, "name"), "landName", str(s.school, "name"),
                    "boardLatitude", dbl(board, "latitude"), "boardLongitude", dbl(board, "longitude"),
                    "landLatitude", end.get(0).getAsDouble(), "landLongitude", end.get(1).getAsDouble(),
                    "lastLatitudeBus", bus.get(0).getAsDouble(), "lastLongitudeBus", bus.get(1).getAsDouble(),
                    "boardTime", s.todayAt(str(t, "boardTime")), "landTime", s.todayAt(str(t, "landTime")),
                    "boardTimeEstimated", status == 0, "landTimeEstimated", status < 2,
                    "lastUpdate", t.has("lastUpdate") ? s.dateInfo(LocalDateTime.parse(str(t, "lastUpdate"), State.STAMP))
                            : s.dateInfo(s.now().toLocalDateTime().withNano(0))));
        }
        return ok(1, obj("travels", list));
    }

    static Object getStudentStops(State s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject l : s.list(r.g, "students")) {
            JsonObject st = s.find("students", "id", str(l, "id"));
            if (st == null) continue;
            JsonObject d = s.find("drivers", "id", str(st, "driver")), going = stopJson(s, st, "busGoing"), back = stopJson(s, st, "busReturn");
            JsonObject o = obj("idFSF", str(st, "id"), "name", str(st, "name"), "picture", s.url(str(st, "photo")),
                    "driverName", str(d, "name"), "driverMail", str(d, "email"), "driverPhone", str(d, "phone"),
                    "driverStatus", num(d, "status"), "boardBuslineNameID", str(going, "buslineID"), "boardBuslineName", str(going, "buslineName"),
                    "landBuslineNameID", str(back, "buslineID"), "landBuslineName", str(back, "buslineName"));
            if (going != null) o.add("stopGoing", going);
            if (back != null) o.add("stopReturn", back);
            list.add(o);
        }
        return ok(1, obj("students", list));
    }

    /** The stops of the going (isReturnBuslines 0) or return (1) lines; id = line stop, stopID = stop. */
    static Object getSchoolBuslines(State s, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject line : s.list("busLines")) {
            if (!str(line, "return").equals(r.p("isReturnBuslines").isEmpty() ? "0" : r.p("isReturnBuslines"))) continue;
            for (JsonObject ls : s.list(line, "stops")) {
                JsonObject stop = s.find("stops", "id", str(ls, "stopID"));
                list.add(obj("id", num(ls, "id"), "stopID", num(stop, "id"), "name", str(stop, "name"),
                        "address", str(stop, "address"), "buslineName", str(line, "name")));
            }
        }
        return ok(1, obj("busStop", list));
    }

    static List<JsonObject> infoStudents(State s, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(JsonParser.parseString(r.p("infoData")).getAsJsonObject(), "students"))
            if (s.student(r.g, str(e.getAsJsonObject(), "idFSF")) != null) l.add(e.getAsJsonObject());
        return l;
    }

    /** A line stop id sets the stop, -1 means no bus, anything else keeps the stop. */
    static Object setBuslinesChoosed(State s, Req r) {
        for (JsonObject c : infoStudents(s, r)) {
            JsonObject st = s.find("students", "id", str(c, "idFSF"));
            for (String[] k : new String[][]{{"buslineStopIDGoing", "busGoing"}, {"buslineStopIDReturn", "busReturn"}}) {
                if ("-1".equals(str(c, k[0]))) st.add(k[1], null);
                else if (lineStop(s, str(c, k[0])) != null) st.addProperty(k[1], num(c, k[0]));
            }
        }
        return ok(1, null);
    }

    /** The school's drivers and those this guardian registered; isCurrentInStudent marks the child's. */
    static Object getAvailableDrivers(State s, Req r) {
        JsonObject st = s.student(r.g, r.p("studentID"));
        JsonArray list = new JsonArray();
        for (JsonObject d : s.list("drivers"))
            if (num(d, "temporary") == 0 && (!d.has("registeredBy") || str(d, "registeredBy").equals(str(r.g, "id"))))
                list.add(obj("id", num(d, "id"), "name", str(d, "name"), "phone", str(d, "phone"), "email", str(d, "email"),
                        "carModel", str(d, "carModel"), "carColor", str(d, "carColor"), "carPlate", str(d, "carPlate"),
                        "picture", s.url(str(d, "picture")), "isCurrentInStudent", st != null && str(st, "driver").equals(str(d, "id")) ? 1 : 0));
        return ok(1, obj("drivers", list));
    }

    /** Links the children to a driver (-1: no transport) and keeps the stops they picked on the map. */
    static Object addTravelStudentInfo(State s, Req r) {
        String driver = r.p("driverID");
        if (!"-1".equals(driver) && s.find("drivers", "id", driver) == null) return env(-1, "Motorista não encontrado", null);
        link(s, r, driver);
        return ok(1, null);
    }

    static void link(State s, Req r, String driver) {
        for (JsonObject c : infoStudents(s, r)) {
            JsonObject st = s.find("students", "id", str(c, "idFSF"));
            st.add("driver", "-1".equals(driver) ? null : new JsonPrimitive(Integer.parseInt(driver)));
            for (String[] k : new String[][]{{"stopGoing", "busGoing"}, {"stopReturn", "busReturn"}}) {
                if (!c.has(k[0])) continue;
                JsonObject stop = c.getAsJsonObject(k[0]).deepCopy();
                stop.addProperty("id", Integer.parseInt(s.newId()));
                st.add(k[1], stop);
            }
        }
    }

    /** A driver the guardian registers; the driver has not accepted yet (driverStatus 0). */
    static Object addDriver(State s, Req r) {
        if (r.p("name").trim().isEmpty() || r.p("phone").trim().isEmpty()) return env(-1, "Dados inválidos", null);
        String id = s.newId();
        s.arr("drivers").add(obj("id", Integer.parseInt(id), "name", r.p("name"), "phone", r.p("phone"), "email", r.p("email"),
                "carModel", r.p("carModel"), "carColor", r.p("carColor"), "carPlate", r.p("carPlate"), "picture", "",
                "temporary", "1".equals(r.p("temporary")) ? 1 : 0, "status", 0, "registeredBy", str(r.g, "id")));
        link(s, r, id);
        s.send(r.p("email").isEmpty() ? r.p("phone") : r.p("email"), str(r.g, "name") + " cadastrou você como motorista.");
        return ok(1, null);
    }

    /** One step of every bus not yet at the end of its route; returns the moved travels. */
    static List<JsonObject> moveBuses(State s) {
        List<JsonObject> moved = new ArrayList<>();
        for (JsonObject t : s.list("travels")) {
            if (num(t, "pos") >= arr(t, "route").size() - 1) continue;
            t.addProperty("pos", num(t, "pos") + 1);
            t.addProperty("lastUpdate", s.now().toLocalDateTime().format(State.STAMP));
            JsonArray p = arr(t, "route").get(num(t, "pos")).getAsJsonArray();
            moved.add(obj("travelID", num(t, "id"), "latitude", p.get(0).getAsDouble(), "longitude", p.get(1).getAsDouble()));
        }
        return moved;
    }
}
