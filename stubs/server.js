// Stand-in for the app's API server, which can't be had here: a small server that answers the
// calls the app's commands make, from data.json. Writes are kept in memory while it runs.
// Usage: node stubs/server.js [port]   (default port 8337, on 127.0.0.1)
const http = require('http');
const fs = require('fs');

const port = Number(process.argv[2] || 8337);
const data = JSON.parse(fs.readFileSync(__dirname + '/data.json', 'utf8'));
const routes = {};

function fail(status, message) {
  const error = new Error(message);
  error.status = status;
  throw error;
}
function user(p) {
  return data.users.find(u => u.name === p.username && u.password === p.password);
}
function signedIn(p) {
  return user(p) || fail(401, 'sign in first');
}
function matches(text, query) {
  return String(text).toLowerCase().includes(String(query || '').toLowerCase());
}
function find(list, id, what) {
  return list.find(item => item.id === Number(id)) || fail(404, 'no such ' + what);
}
function total(rating) {
  return (rating.aroma + rating.appearance + rating.taste + rating.palate + rating.overall) / 10;
}
function beerSummary(beer, me) {
  const ratings = data.ratings.filter(r => r.beerId === beer.id);
  const score = ratings.length ? ratings.reduce((sum, r) => sum + total(r), 0) / ratings.length : 0;
  return {id: beer.id, name: beer.name, score: Math.round(score * 100) / 100, ratingsCount: ratings.length,
    rated: Boolean(me && ratings.some(r => r.userId === me.id))};
}

routes['POST signin'] = p => {
  const me = user(p) || fail(401, 'wrong user name or password');
  return {userId: me.id, userName: me.name};
};
routes['GET beers/search'] = p => ({beers: data.beers.filter(b => matches(b.name, p.q)
  || matches(find(data.brewers, b.brewerId, 'brewer').name, p.q) || matches(b.style, p.q)).map(b => beerSummary(b, user(p)))});
routes['GET places/search'] = p => ({places: data.places.filter(place => matches(place.name, p.q) || matches(place.city, p.q))});
routes['GET brewers/search'] = p => ({brewers: data.brewers.filter(b => matches(b.name, p.q))});
routes['GET users/search'] = p => ({users: data.users.filter(u => matches(u.name, p.q)).map(u => ({id: u.id, name: u.name}))});
routes['GET upc/search'] = p => ({beer: data.upcCodes.filter(u => u.code === p.code).map(u => beerSummary(find(data.beers, u.beerId, 'beer'), user(p)))[0] || null});
routes['POST upc/add'] = p => {
  signedIn(p);
  data.upcCodes.push({code: p.code, beerId: find(data.beers, p.beerId, 'beer').id});
  return {};
};

http.createServer((req, res) => {
  let body = '';
  req.on('data', chunk => body += chunk);
  req.on('end', () => {
    const url = new URL(req.url, 'http://127.0.0.1');
    const params = Object.fromEntries(new URLSearchParams(req.method === 'POST' ? body : url.search));
    let status = 200, result;
    try {
      const route = routes[req.method + ' ' + url.pathname.slice(1)] || fail(404, 'no such call');
      result = route(params);
    } catch (error) {
      status = error.status || 500;
      result = {error: error.message};
    }
    if (Buffer.isBuffer(result)) {
      res.writeHead(status, {'Content-Type': 'image/png'});
      return res.end(result);
    }
    res.writeHead(status, {'Content-Type': 'application/json'});
    res.end(JSON.stringify(result));
  });
}).listen(port, '127.0.0.1', () => console.log('listening on http://127.0.0.1:' + port));
